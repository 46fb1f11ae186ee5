/*
 * Wraps a user-registration request in the OpenInfoApiRequest envelope, adds the serial number
 * supplied by the Topic base class, and serialises it to bytes. OpenInfoApi routes the
 * USER_REG_REPLY case back to this topic.
 */
package kz.peldarix.iris.client.rx.api.openInfo;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiOpenInfo;

public class UserRegTopic extends Topic<IrisApiOpenInfo.UserRegRequest, IrisApiOpenInfo.UserRegReply> {

    public UserRegTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiOpenInfo.UserRegRequest request, long serial) {
        return IrisApi.OpenInfoApiRequest.newBuilder()
            .setUserRegRequest(request)
            .setSerialNum(serial)
            .build()
            .toByteArray();
    }
}
