/*
 * Topic for main lists requests on the info API. The request travels in the actualListsRequest
 * field, and its replies come back as ACTUAL_LISTS_REPLY.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class MainListsTopic extends Topic<IrisApiInfo.MainListsRequest, IrisApiInfo.MainListsReply> {

    public MainListsTopic(Api api) {
        super(api);
    }

    /**
     * Sets the request and serial on a fresh InfoApiRequest builder and returns the serialized
     * envelope.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.MainListsRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder()
                .setActualListsRequest(request)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
