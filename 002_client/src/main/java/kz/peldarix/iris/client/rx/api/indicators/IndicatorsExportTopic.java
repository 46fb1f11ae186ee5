/*
 * Topic for indicator export requests. buildMessage wraps the request and its serial number in an
 * IndicatorsApiRequest as the export field and serializes it, and IndicatorsApi routes export
 * replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.indicators;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIndicators;

public class IndicatorsExportTopic extends Topic<IrisApiIndicators.IndicatorsExportRequest, IrisApiIndicators.IndicatorsExportReply>{
    public IndicatorsExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiIndicators.IndicatorsExportRequest message, long serialNum) {
        return IrisApi.IndicatorsApiRequest.newBuilder().setExportRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
