/*
 * Receive-only topic for watchlist updates delivered by WatchlistUpdateApi: buildMessage returns
 * null, and send is overridden to throw IllegalStateException, so any attempt to send through it
 * fails before anything is encoded.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import io.reactivex.rxjava3.core.Maybe;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistUpdateTopic extends Topic<IrisApiWatchlist.WatchlistUpdate, IrisApiWatchlist.WatchlistUpdate> {

    public WatchlistUpdateTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiWatchlist.WatchlistUpdate request, long serial) {
        return null;
    }

    @Override
    public Maybe<IrisApiWatchlist.WatchlistUpdate> send(IrisApiWatchlist.WatchlistUpdate request) {
        throw new IllegalStateException("Can't send to broadcast topic");
    }
}
