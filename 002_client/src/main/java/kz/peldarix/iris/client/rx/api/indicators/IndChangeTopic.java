/*
 * Topic for indicator change requests. buildMessage wraps the request and its serial number in an
 * IndicatorsApiRequest as the change field and serializes it, and IndicatorsApi routes change
 * replies here.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIndicators;

public class IndChangeTopic extends Topic<IrisApiIndicators.IndChangeRequest, IrisApiIndicators.IndChangeReply>{
    public IndChangeTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiIndicators.IndChangeRequest message, long serialNum) {
        return IrisApi.IndicatorsApiRequest.newBuilder().setChangeRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
