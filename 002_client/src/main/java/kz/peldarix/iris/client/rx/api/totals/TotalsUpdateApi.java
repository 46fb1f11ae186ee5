/*
 * Receives pushed totals updates: each payload is parsed directly as a TotalsUpdate, with no reply
 * envelope, and handed to the single update topic.
 */
package kz.peldarix.iris.client.rx.api.totals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiTotals;

public class TotalsUpdateApi extends Api {

    private TotalsUpdateTopic totalsUpdateTopic = registerTopic(new TotalsUpdateTopic(this));

    public TotalsUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // The bare update has no serial to read, so a fixed serial of 0 is passed; unparsable
        // bytes throw InvalidProtocolBufferException to the caller.
        totalsUpdateTopic.processMessage(0, IrisApiTotals.TotalsUpdate.parseFrom(payload));
    }

    public TotalsUpdateTopic getTotalsUpdateTopic() {
        return totalsUpdateTopic;
    }
}
