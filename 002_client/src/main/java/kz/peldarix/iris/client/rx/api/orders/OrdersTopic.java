/*
 * Serialises an orders list request into the OrdersApiRequest envelope, using the serial from the
 * Topic base class. OrdersApi sends the ORDERS_REPLY case back here.
 */
package kz.peldarix.iris.client.rx.api.orders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOrders;

public class OrdersTopic extends Topic<IrisApiOrders.OrdersRequest, IrisApiOrders.OrdersReply> {

    public OrdersTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOrders.OrdersRequest request, long serial) {
        return IrisApi.OrdersApiRequest.newBuilder().setOrdersRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
