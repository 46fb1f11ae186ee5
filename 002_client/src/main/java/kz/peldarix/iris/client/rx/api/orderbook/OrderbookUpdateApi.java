/*
 * Feeds every payload from its input topic straight into one OrderbookUpdateTopic. The bytes are
 * treated as a bare OrderbookUpdate, not as a wrapped reply with a case and a serial.
 */
package kz.peldarix.iris.client.rx.api.orderbook;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiOrderbook;

public class OrderbookUpdateApi extends Api {
    private final OrderbookUpdateTopic orderbookUpdateTopic;

    public OrderbookUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        this.orderbookUpdateTopic = registerTopic(new OrderbookUpdateTopic(this));
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // No serial is read from the payload, so the fixed value 0 is passed. Bytes that are not a
        // valid OrderbookUpdate make parseFrom throw InvalidProtocolBufferException out of this
        // method.
        orderbookUpdateTopic.processMessage(0L, IrisApiOrderbook.OrderbookUpdate.parseFrom(payload));
    }

    public OrderbookUpdateTopic getOrderbookUpdateTopic() {
        return orderbookUpdateTopic;
    }
}
