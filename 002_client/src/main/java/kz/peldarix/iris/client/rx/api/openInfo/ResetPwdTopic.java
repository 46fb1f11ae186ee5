/*
 * Wraps a password-reset request in the OpenInfoApiRequest envelope, adds the serial number
 * supplied by the Topic base class, and serialises it to bytes. OpenInfoApi routes the
 * RESET_PWD_REPLY case back to this topic.
 */
package kz.peldarix.iris.client.rx.api.openInfo;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOpenInfo;

public class ResetPwdTopic extends Topic<IrisApiOpenInfo.ResetPwdRequest, IrisApiOpenInfo.ResetPwdReply> {

    public ResetPwdTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOpenInfo.ResetPwdRequest request, long serial) {
        return IrisApi.OpenInfoApiRequest.newBuilder()
            .setResetPwdRequest(request)
            .setSerialNum(serial)
            .build()
            .toByteArray();
    }
}
