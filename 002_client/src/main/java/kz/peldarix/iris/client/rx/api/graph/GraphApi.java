/*
 * Receives serialized replies from the graph service and routes each one by the field it has set.
 * Graph and heatmap payloads go, with their serial number, to the matching registered topic. Error
 * replies and unrecognised replies go to processError.
 */
package kz.peldarix.iris.client.rx.api.graph;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class GraphApi extends Api {
    /**
     * Both topics are registered as the fields initialize, after the Api constructor returns, and
     * the getters below return these same instances.
     */
    private final GraphTopic graphTopic = registerTopic(new GraphTopic(this));
    private final HeatmapTopic heatmapTopic = registerTopic(new HeatmapTopic(this));

    public GraphApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] message) throws InvalidProtocolBufferException {

        IrisApi.GraphApiReply reply = IrisApi.GraphApiReply.parseFrom(message);

        if(reply.getReplayCase() == IrisApi.GraphApiReply.ReplayCase.GRAPH_REPLY) {
            graphTopic.processMessage(reply.getSerialNum(), reply.getGraphReply());
        }
        else if (reply.getReplayCase() == IrisApi.GraphApiReply.ReplayCase.HEATMAP_REPLY)
        {
            heatmapTopic.processMessage(reply.getSerialNum(), reply.getHeatmapReply());
        }
        else if (reply.getReplayCase() == IrisApi.GraphApiReply.ReplayCase.ERROR_MESSAGE)
        {
            processError(reply.getSerialNum(), reply.getErrorMessage());
        }
        else
        {
            // Covers every other case, including a reply with no field set, by raising
            // EMC_PROC_ERROR with the case name in the message.
            processError(reply.getSerialNum(),
                    "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, reply.getReplayCase().toString());
        }
    }

    public GraphTopic getGraphTopic() {
        return graphTopic;
    }

    public HeatmapTopic getHeatmapTopic() {
        return heatmapTopic;
    }
}
