/*
 * Topic for broker list requests on the info API; replies of case BROKERS_LIST_REPLY are routed
 * here by InfoApi with their serial.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class BrokersListTopic extends Topic<IrisApiInfo.BrokersListRequest, IrisApiInfo.BrokersListReply> {
    public BrokersListTopic(Api api) {
        super(api);
    }

    /**
     * Builds the InfoApiRequest envelope with the brokersListRequest field and serial set, then
     * encodes it to bytes.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.BrokersListRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setBrokersListRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
