/*
 * Receives serialized replies from the deals service and routes each one to the topic that matches
 * it. processMessage parses the bytes as a DealsApiReply, checks which reply field is set and
 * hands that payload, with the reply's serial number, to the count, deals or export topic. Error
 * replies and unknown cases go to processError. The three topics are registered as the fields
 * initialize, which Java runs after the Api constructor returns, and the getters return those same
 * instances.
 */
package kz.peldarix.iris.client.rx.api.deals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class DealsApi extends Api {
    private final DealsCountTopic dealsCountTopic = registerTopic(new DealsCountTopic(this));
    private final DealsTopic dealsTopic = registerTopic(new DealsTopic(this));
    private final DealsExportTopic dealsExportTopic = registerTopic(new DealsExportTopic(this));

    public DealsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] message) throws InvalidProtocolBufferException {

        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which leaves this
        // method before any topic is called.
        IrisApi.DealsApiReply apiReply = IrisApi.DealsApiReply.parseFrom(message);

        if (apiReply.getReplayCase() == IrisApi.DealsApiReply.ReplayCase.DEALS_COUNT_REPLY) {
            dealsCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getDealsCountReply());
        } else if (apiReply.getReplayCase() == IrisApi.DealsApiReply.ReplayCase.DEALS_REPLY) {
            dealsTopic.processMessage(apiReply.getSerialNum(), apiReply.getDealsReply());
        }
        else if (apiReply.getReplayCase() == IrisApi.DealsApiReply.ReplayCase.EXPORT_REPLY)
        {
            dealsExportTopic.processMessage(apiReply.getSerialNum(), apiReply.getExportReply());
        }
        else if (apiReply.getReplayCase() == IrisApi.DealsApiReply.ReplayCase.ERROR_MESSAGE)
        {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        }
        else
        {
            // Reached for any case not listed above, including a reply with no field set, and
            // reports it as EMC_PROC_ERROR with the case name filled into the text.
            processError(apiReply.getSerialNum(),
                    "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public DealsCountTopic getDealsCountTopic() {
        return dealsCountTopic;
    }

    public DealsTopic getDealsTopic() {
        return dealsTopic;
    }

    public DealsExportTopic getDealsExportTopic() {
        return dealsExportTopic;
    }
}
