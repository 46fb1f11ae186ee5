/*
 * Serialises an orderbook request into an OrderbookApiRequest envelope that carries the serial
 * number given by the Topic base class. OrderbookApi hands each ORDERBOOK_REPLY back to this topic
 * with that reply's serial.
 */
package kz.peldarix.iris.client.rx.api.orderbook;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOrderbook;

public class OrderbookTopic extends Topic<IrisApiOrderbook.OrderbookRequest, IrisApiOrderbook.OrderbookReply> {

    public OrderbookTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOrderbook.OrderbookRequest request, long serial) {
        return IrisApi.OrderbookApiRequest.newBuilder()
            .setSerialNum(serial)
            .setRequest(request)
            .build()
            .toByteArray();
    }
}
