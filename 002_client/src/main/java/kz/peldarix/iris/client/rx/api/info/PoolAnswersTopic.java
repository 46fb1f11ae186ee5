/*
 * Topic for pool answers requests on the info API; InfoApi delivers each POOL_ANSWERS_REPLY here
 * together with its serial number.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class PoolAnswersTopic extends Topic<IrisApiInfo.PoolAnswersRequest, IrisApiInfo.PoolAnswersReply> {
    public PoolAnswersTopic(Api api) {
        super(api);
    }

    /**
     * Wraps the request in the poolAnswersRequest field of an InfoApiRequest with the serial, then
     * encodes it to bytes.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.PoolAnswersRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setPoolAnswersRequest(request).setSerialNum(serial)
                .build().toByteArray();
    }
}
