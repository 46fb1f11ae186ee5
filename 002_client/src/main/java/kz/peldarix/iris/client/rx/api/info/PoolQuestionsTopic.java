/*
 * Topic for pool questions requests on the info API; replies of case POOL_QUESTIONS_REPLY reach
 * this topic through InfoApi with their serial.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class PoolQuestionsTopic extends Topic<IrisApiInfo.PoolQuestionsRequest, IrisApiInfo.PoolQuestionsReply> {
    public PoolQuestionsTopic(Api api) {
        super(api);
    }

    /**
     * Builds the envelope with the poolQuestionsRequest field and serial set, and returns its byte
     * encoding.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.PoolQuestionsRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setPoolQuestionsRequest(request).setSerialNum(serial)
                .build().toByteArray();
    }
}
