/*
 * A receive-only topic whose request and reply types are both CurOrderbookUpdate. Updates enter
 * through CurOrderbookUpdateApi, and any attempt to send is refused.
 */
package kz.peldarix.iris.client.rx.api.curorderbook;

import io.reactivex.rxjava3.core.Maybe;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiCurorderbook;

/**
 * Интерфейс работы с broadcast-топиком для обновлений сессии
 */
public class CurOrderbookUpdateTopic extends Topic<IrisApiCurorderbook.CurOrderbookUpdate, IrisApiCurorderbook.CurOrderbookUpdate> {

    public CurOrderbookUpdateTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurorderbook.CurOrderbookUpdate message, long serial) {
        // No outgoing bytes are built, because send is overridden below to throw.
        return null;
    }

    @Override
    public Maybe<IrisApiCurorderbook.CurOrderbookUpdate> send(IrisApiCurorderbook.CurOrderbookUpdate message) {
        // Fails immediately with IllegalStateException instead of returning a Maybe.
        throw new IllegalStateException("Can't send to broadcast topic");
    }
}
