/*
 * Serializes a CurOrdersCountRequest as the count branch of a CurOrdersApiRequest envelope,
 * together with the serial number it is given. CurOrdersApi routes the matching ORDERS_COUNT_REPLY
 * back to this topic.
 */
package kz.peldarix.iris.client.rx.api.curorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurorders;

/**
 * Топик запросов количества заявок сервиса CUR_ORDERS.
 */
public class CurOrdersCountTopic extends Topic<IrisApiCurorders.CurOrdersCountRequest, IrisApiCurorders.CurOrdersCountReply> {

    public CurOrdersCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurorders.CurOrdersCountRequest message, long serial) {
        // The setter order does not affect the result, because a protobuf builder serializes
        // fields by their number.
        return IrisApi.CurOrdersApiRequest.newBuilder()
                .setCountRequest(message)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
