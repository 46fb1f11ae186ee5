/*
 * Topic for indicator graph requests. buildMessage places the request and its serial number in an
 * IndicatorsApiRequest envelope and returns the serialized bytes, and IndicatorsApi sends graph
 * replies back here.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIndicators;

public class IndGraphTopic extends Topic<IrisApiIndicators.IndGraphRequest, IrisApiIndicators.IndGraphReply> {
    public IndGraphTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiIndicators.IndGraphRequest message, long serialNum) {
        return IrisApi.IndicatorsApiRequest.newBuilder().setGraphRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
