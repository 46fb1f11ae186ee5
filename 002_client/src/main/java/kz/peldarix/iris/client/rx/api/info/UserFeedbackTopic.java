/*
 * Topic for user feedback requests on the info API; InfoApi delivers each USER_FEEDBACK_REPLY here
 * together with its serial number.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class UserFeedbackTopic extends Topic<IrisApiInfo.UserFeedbackRequest, IrisApiInfo.UserFeedbackReply> {
    public UserFeedbackTopic(Api api) {
        super(api);
    }

    /**
     * Sets the userFeedbackRequest field and serial on a new envelope and serializes it to bytes.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.UserFeedbackRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setUserFeedbackRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
