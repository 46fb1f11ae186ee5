/*
 * Topic for user info requests on the info API; InfoApi routes each USER_INFO_REPLY here with its
 * serial.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class UserInfoTopic extends Topic<IrisApiInfo.UserInfoRequest, IrisApiInfo.UserInfoReply> {
    public UserInfoTopic(Api api) {
        super(api);
    }

    /**
     * Encodes the request as the userInfoRequest field of an InfoApiRequest stamped with the
     * serial.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.UserInfoRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setUserInfoRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
