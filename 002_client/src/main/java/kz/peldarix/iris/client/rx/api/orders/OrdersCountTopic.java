/*
 * Serialises an order-count request into the OrdersApiRequest envelope, using the serial number
 * from the Topic base class. OrdersApi sends the ORDERS_COUNT_REPLY case back here.
 */
package kz.peldarix.iris.client.rx.api.orders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOrders;

public class OrdersCountTopic extends Topic<IrisApiOrders.OrdersCountRequest, IrisApiOrders.OrdersCountReply> {

    public OrdersCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOrders.OrdersCountRequest request, long serial) {
        return IrisApi.OrdersApiRequest.newBuilder().setCountRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
