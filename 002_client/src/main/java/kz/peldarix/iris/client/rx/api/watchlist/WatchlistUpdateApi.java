/*
 * Receives pushed watchlist updates and passes each one, parsed straight from the payload as a
 * WatchlistUpdate with no envelope, to its single broadcast topic.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiWatchlist;

public class WatchlistUpdateApi extends Api {

    private WatchlistUpdateTopic watchlistUpdateTopic = registerTopic(new WatchlistUpdateTopic(this));

    public WatchlistUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // The bare update has no serial, so 0L is passed; unparsable bytes raise
        // InvalidProtocolBufferException to the caller.
        watchlistUpdateTopic.processMessage(0L, IrisApiWatchlist.WatchlistUpdate.parseFrom(payload));
    }

    public WatchlistUpdateTopic getWatchlistUpdateTopic() {
        return watchlistUpdateTopic;
    }
}
