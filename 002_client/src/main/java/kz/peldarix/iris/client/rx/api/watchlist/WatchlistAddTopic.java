/*
 * Encodes watchlist add requests: buildMessage places the request in the add case of a
 * WatchlistApiRequest envelope with the caller's serial, and WatchlistApi routes the matching
 * ADD_REPLY back here with the reply's serial.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistAddTopic extends Topic<IrisApiWatchlist.WatchlistAddRequest, IrisApiWatchlist.WatchlistAddReply> {

    public WatchlistAddTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiWatchlist.WatchlistAddRequest message, long serial) {
        return IrisApi.WatchlistApiRequest.newBuilder()
                .setAddRequest(message)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
