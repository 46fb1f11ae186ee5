/*
 * Encodes requests for the watchlist itself by placing them in the watchlist-request case of a
 * WatchlistApiRequest envelope with the serial; WatchlistApi stores this topic in its listTopic
 * field.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistTopic extends Topic<IrisApiWatchlist.WatchlistRequest, IrisApiWatchlist.WatchlistReply> {

    public WatchlistTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiWatchlist.WatchlistRequest request, long serial) {
        return IrisApi.WatchlistApiRequest.newBuilder()
                .setWatchlistRequest(request)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
