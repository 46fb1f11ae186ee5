/*
 * Topic for indicator list requests. buildMessage wraps the request and its serial number in an
 * IndicatorsApiRequest envelope and returns the bytes, and IndicatorsApi routes indicators replies
 * back to this topic.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIndicators;

public class IndicatorsTopic extends Topic<IrisApiIndicators.IndicatorsRequest, IrisApiIndicators.IndicatorsReply>{
    public IndicatorsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiIndicators.IndicatorsRequest message, long serialNum) {
        return IrisApi.IndicatorsApiRequest.newBuilder().setIndicatorsRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
