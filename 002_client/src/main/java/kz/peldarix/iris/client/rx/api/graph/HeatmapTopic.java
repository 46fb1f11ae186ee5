/*
 * Topic for heatmap requests. buildMessage sets the serial number and the heatmap request on a
 * GraphApiRequest envelope and serializes it, and GraphApi routes heatmap replies back to this
 * topic.
 */
package kz.peldarix.iris.client.rx.api.graph;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiGraph;

public class HeatmapTopic extends Topic<IrisApiGraph.HeatmapRequest, IrisApiGraph.HeatmapReply>{

    public HeatmapTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiGraph.HeatmapRequest message, long serialNum) {
        return IrisApi.GraphApiRequest.newBuilder().setSerialNum(serialNum).setHeatmapRequest(message).build()
                .toByteArray();
    }
}
