/*
 * Topic for indicator count requests. buildMessage wraps the request and its serial number in an
 * IndicatorsApiRequest as the count field and serializes it, and IndicatorsApi routes count
 * replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIndicators;

public class IndicatorsCountTopic extends Topic< IrisApiIndicators.IndicatorsCountRequest, IrisApiIndicators.IndicatorsCountReply>{
    public IndicatorsCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiIndicators.IndicatorsCountRequest message, long serialNum) {
        return IrisApi.IndicatorsApiRequest.newBuilder().setCountRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
