/*
 * Encodes watchlist search requests into the search case of a WatchlistApiRequest envelope with
 * the given serial; when WatchlistApi later receives a SEARCH_REPLY, it passes that reply to this
 * topic along with the reply's serial.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistSearchTopic extends Topic<IrisApiWatchlist.WatchlistSearchRequest, IrisApiWatchlist.WatchlistSearchReply> {

    public WatchlistSearchTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiWatchlist.WatchlistSearchRequest request, long serial) {
        return IrisApi.WatchlistApiRequest.newBuilder()
                .setSearchRequest(request)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
