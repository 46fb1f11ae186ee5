/*
 * Topic for trades status requests on the info API; replies of case TRADES_STATUS_REPLY are routed
 * here by InfoApi with their serial.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class TradesStatusTopic extends Topic<IrisApiInfo.TradesStatusRequest, IrisApiInfo.TradesStatusReply> {
    public TradesStatusTopic(Api api) {
        super(api);
    }

    /**
     * Wraps the request and serial in an InfoApiRequest and returns the encoded bytes for sending.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.TradesStatusRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setTradesStatusRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
