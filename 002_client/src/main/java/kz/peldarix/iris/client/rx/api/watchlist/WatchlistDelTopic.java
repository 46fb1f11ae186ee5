/*
 * Encodes watchlist delete requests: buildMessage sets the request as the delete case of a
 * WatchlistApiRequest envelope, adds the serial number supplied by the caller and serializes the
 * result to protobuf bytes.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistDelTopic extends Topic<IrisApiWatchlist.WatchlistDelRequest, IrisApiWatchlist.WatchlistDelReply> {

    public WatchlistDelTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiWatchlist.WatchlistDelRequest request, long serial) {
        return IrisApi.WatchlistApiRequest.newBuilder()
                .setDelRequest(request)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
