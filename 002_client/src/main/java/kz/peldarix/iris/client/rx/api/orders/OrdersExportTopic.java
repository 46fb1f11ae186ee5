/*
 * Serialises an orders export request into the OrdersApiRequest envelope, using the serial number
 * from the Topic base class. OrdersApi sends the EXPORT_REPLY case back here.
 */
package kz.peldarix.iris.client.rx.api.orders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOrders;

public class OrdersExportTopic extends Topic<IrisApiOrders.OrdersExportRequest, IrisApiOrders.OrdersExportReply> {

    public OrdersExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOrders.OrdersExportRequest request, long serial) {
        return IrisApi.OrdersApiRequest.newBuilder().setExportRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
