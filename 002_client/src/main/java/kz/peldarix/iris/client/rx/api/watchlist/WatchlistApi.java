/*
 * Routes replies from the watchlist service to its four request topics. Each payload is parsed as
 * a WatchlistApiReply envelope, the oneof case that is set picks the topic, and the reply's serial
 * number travels with the inner message. Explicit error replies and any other case go to
 * processError. The getters let callers reach the topics to send requests.
 */
package kz.peldarix.iris.client.rx.api.watchlist;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class WatchlistApi extends Api {

    /**
     * Built after super(...) returns, because field initializers run at that point; each topic
     * receives this Api, and the field holds what registerTopic returns.
     */
    private final WatchlistAddTopic addTopic = registerTopic(new WatchlistAddTopic(this));
    private final WatchlistDelTopic delTopic = registerTopic(new WatchlistDelTopic(this));
    private final WatchlistSearchTopic searchTopic = registerTopic(new WatchlistSearchTopic(this));
    private final WatchlistTopic listTopic = registerTopic(new WatchlistTopic(this));


    public WatchlistApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // Invalid bytes throw InvalidProtocolBufferException to the caller; an empty payload
        // yields serial 0 with no case set and ends in the last branch.
        IrisApi.WatchlistApiReply apiReply = IrisApi.WatchlistApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.WatchlistApiReply.ReplayCase.WATCHLIST_REPLY) {
            listTopic.processMessage(apiReply.getSerialNum(), apiReply.getWatchlistReply());
        } else if (apiReply.getReplayCase() == IrisApi.WatchlistApiReply.ReplayCase.ADD_REPLY) {
            addTopic.processMessage(apiReply.getSerialNum(), apiReply.getAddReply());
        } else if (apiReply.getReplayCase() == IrisApi.WatchlistApiReply.ReplayCase.DEL_REPLY) {
            delTopic.processMessage(apiReply.getSerialNum(), apiReply.getDelReply());
        } else if (apiReply.getReplayCase() == IrisApi.WatchlistApiReply.ReplayCase.SEARCH_REPLY) {
            searchTopic.processMessage(apiReply.getSerialNum(), apiReply.getSearchReply());
        } else if (apiReply.getReplayCase() == IrisApi.WatchlistApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // Covers every case not matched above; the case name fills the %s placeholder,
            // reported with code EMC_PROC_ERROR.
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public WatchlistAddTopic getAddTopic() {
        return addTopic;
    }

    public WatchlistDelTopic getDelTopic() {
        return delTopic;
    }

    public WatchlistSearchTopic getSearchTopic() {
        return searchTopic;
    }

    public WatchlistTopic getListTopic() {
        return listTopic;
    }
}
