/*
 * Serializes a CurOrdersExportRequest as the export branch of a CurOrdersApiRequest envelope,
 * together with the serial number passed in. CurOrdersApi routes each EXPORT_REPLY back to this
 * topic.
 */
package kz.peldarix.iris.client.rx.api.curorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurorders;

/**
 * Топик запросов выгрузки заявок сервиса CUR_ORDERS.
 */
public class CurOrdersExportTopic extends Topic<IrisApiCurorders.CurOrdersExportRequest, IrisApiCurorders.CurOrdersExportReply> {

    public CurOrdersExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurorders.CurOrdersExportRequest message, long serial) {
        // The serial number stored here reappears in the reply envelope. CurOrdersApi uses it when
        // dispatching the reply.
        return IrisApi.CurOrdersApiRequest.newBuilder()
                .setExportRequest(message)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
