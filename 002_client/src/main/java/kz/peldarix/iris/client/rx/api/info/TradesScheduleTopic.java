/*
 * Topic for trades schedule requests on the info API; InfoApi hands each TRADES_SCHEDULE_REPLY,
 * with its serial, to this topic.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class TradesScheduleTopic extends Topic<IrisApiInfo.TradesScheduleRequest, IrisApiInfo.TradesScheduleReply> {
    public TradesScheduleTopic(Api api) {
        super(api);
    }

    /**
     * Encodes the request as the tradesScheduleRequest field of an InfoApiRequest envelope
     * carrying the given serial.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.TradesScheduleRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setTradesScheduleRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
