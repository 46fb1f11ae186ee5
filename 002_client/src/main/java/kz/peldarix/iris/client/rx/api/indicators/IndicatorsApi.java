/*
 * Receives serialized replies from the indicators service and dispatches each one to one of five
 * registered topics, chosen by which reply field is set. The reply's serial number is passed along
 * with the payload. Error replies and any unrecognised case are passed to processError. Requests
 * go the other way: each topic serializes its own request into an IndicatorsApiRequest envelope.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class IndicatorsApi extends Api {

    /**
     * Each topic is created with this Api and registered as the fields initialize, after the Api
     * constructor returns. The kept references are the ones processMessage dispatches to and the
     * getters return.
     */
    private final IndicatorsTopic indicatorsTopic = registerTopic(new IndicatorsTopic(this));
    private final IndicatorsCountTopic countTopic = registerTopic(new IndicatorsCountTopic(this));
    private final IndGraphTopic graphTopic = registerTopic(new IndGraphTopic(this));
    private final IndChangeTopic changeTopic = registerTopic(new IndChangeTopic(this));
    private final IndicatorsExportTopic exportTopic = registerTopic(new IndicatorsExportTopic(this));

    public IndicatorsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    public void processMessage(byte[] message) throws InvalidProtocolBufferException {

        // A parse failure throws InvalidProtocolBufferException out of this method, so no topic
        // receives a malformed reply.
        IrisApi.IndicatorsApiReply reply = IrisApi.IndicatorsApiReply.parseFrom(message);

        if(reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.INDICATORS_REPLY) {
            indicatorsTopic.processMessage(reply.getSerialNum(), reply.getIndicatorsReply());
        }
        else if (reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.INDICATORS_COUNT_REPLY) {
            countTopic.processMessage(reply.getSerialNum(), reply.getIndicatorsCountReply());
        }
        else if (reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.GRAPH_REPLY)
        {
            graphTopic.processMessage(reply.getSerialNum(), reply.getGraphReply());
        }
        else if (reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.CHANGE_REPLY)
        {
            changeTopic.processMessage(reply.getSerialNum(), reply.getChangeReply());
        }
        else if (reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.EXPORT_REPLY)
        {
            exportTopic.processMessage(reply.getSerialNum(), reply.getExportReply());
        }
        else if (reply.getReplayCase() == IrisApi.IndicatorsApiReply.ReplayCase.ERROR_MESSAGE)
        {
            processError(reply.getSerialNum(), reply.getErrorMessage());
        }
        else
        {
            // Any other case, including a reply with none of the fields set, is reported as
            // EMC_PROC_ERROR with the case name in the text.
            processError(reply.getSerialNum(),
                    "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, reply.getReplayCase().toString());
        }


    }

    public IndicatorsTopic getIndicatorsTopic() {
        return indicatorsTopic;
    }

    public IndicatorsCountTopic getCountTopic() {
        return countTopic;
    }

    public IndGraphTopic getGraphTopic() {
        return graphTopic;
    }

    public IndChangeTopic getChangeTopic() {
        return changeTopic;
    }

    public IndicatorsExportTopic getExportTopic() {
        return exportTopic;
    }
}
