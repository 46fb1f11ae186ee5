/*
 * Defines a receive-only topic for orderbook updates, whose request and reply types are both
 * OrderbookUpdate. It is fed only through OrderbookUpdateApi's processMessage.
 */
package kz.peldarix.iris.client.rx.api.orderbook;

import io.reactivex.rxjava3.core.Maybe;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiOrderbook;

public class OrderbookUpdateTopic extends Topic<IrisApiOrderbook.OrderbookUpdate, IrisApiOrderbook.OrderbookUpdate> {

    public OrderbookUpdateTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOrderbook.OrderbookUpdate message, long serial) {
        return null; //не используется
    }

    /**
     * Any call to send fails with IllegalStateException, so callers can only consume updates on
     * this topic and never issue requests.
     */
    @Override
    public Maybe<IrisApiOrderbook.OrderbookUpdate> send(IrisApiOrderbook.OrderbookUpdate message) {
        throw new IllegalStateException("Can't send to broadcast topic");
    }
}
