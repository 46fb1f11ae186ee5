/*
 * Routes replies from the totals service to four request topics. processMessage parses each
 * payload as a TotalsApiReply envelope, checks which oneof case is set, and hands the reply's
 * serial number and inner message to the matching topic. Error replies and any case not listed go
 * to processError instead. The getters expose the topics so callers can send through them.
 */
package kz.peldarix.iris.client.rx.api.totals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class TotalsApi extends Api {

    /**
     * Field initializers run after super(...) returns, so each topic is built with an already
     * constructed base Api, and each field keeps the value registerTopic returns.
     */
    private final TotalsCountTopic totalsCountTopic = registerTopic(new TotalsCountTopic(this));
    private final TotalsTopic totalsTopic = registerTopic(new TotalsTopic(this));
    private final QuotationsTopic quotationsTopic = registerTopic(new QuotationsTopic(this));
    private final RisersFallersTopic risersFallersTopic = registerTopic(new RisersFallersTopic(this));


    public TotalsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which propagates to
        // the caller; an empty array parses to a default reply with serial 0 and no case set.
        IrisApi.TotalsApiReply apiReply = IrisApi.TotalsApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.TotalsApiReply.ReplayCase.TOTALS_COUNT_REPLY) {
            totalsCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getTotalsCountReply());
        } else if (apiReply.getReplayCase() == IrisApi.TotalsApiReply.ReplayCase.TOTALS_REPLY) {
            totalsTopic.processMessage(apiReply.getSerialNum(), apiReply.getTotalsReply());
        } else if (apiReply.getReplayCase() == IrisApi.TotalsApiReply.ReplayCase.QUOTATIONS_REPLY) {
            quotationsTopic.processMessage(apiReply.getSerialNum(), apiReply.getQuotationsReply());
        } else if (apiReply.getReplayCase() == IrisApi.TotalsApiReply.ReplayCase.RISERS_FALLERS_REPLY) {
            risersFallersTopic.processMessage(apiReply.getSerialNum(), apiReply.getRisersFallersReply());
        } else if (apiReply.getReplayCase() == IrisApi.TotalsApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // Reached for any case not handled above, for example the unset case from an empty
            // payload; the case name is the argument for the %s and EMC_PROC_ERROR is the code.
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }

    }

    public TotalsCountTopic getTotalsCountTopic() {
        return totalsCountTopic;
    }

    public TotalsTopic getTotalsTopic() {
        return totalsTopic;
    }

    public QuotationsTopic getQuotationsTopic() {
        return quotationsTopic;
    }

    public RisersFallersTopic getRisersFallersTopic() {
        return risersFallersTopic;
    }
}
