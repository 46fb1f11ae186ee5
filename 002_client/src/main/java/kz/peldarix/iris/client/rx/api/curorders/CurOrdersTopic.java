/*
 * Serializes a CurOrdersRequest as the orders branch of a CurOrdersApiRequest envelope, together
 * with the given serial number. CurOrdersApi routes each ORDERS_REPLY back to this topic.
 */
package kz.peldarix.iris.client.rx.api.curorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurorders;

/**
 * Топик запросов заявок сервиса CUR_ORDERS.
 */
public class CurOrdersTopic extends Topic<IrisApiCurorders.CurOrdersRequest, IrisApiCurorders.CurOrdersReply> {

    public CurOrdersTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurorders.CurOrdersRequest message, long serial) {
        // The setter order does not matter, because a protobuf builder serializes fields by their
        // number.
        return IrisApi.CurOrdersApiRequest.newBuilder()
                .setOrdersRequest(message)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
