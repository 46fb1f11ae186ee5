/*
 * Topic for password change requests on the info API; InfoApi routes each CHANGE_PWD_REPLY here
 * along with its serial number.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class ChangePwdTopic extends Topic<IrisApiInfo.ChangePwdRequest, IrisApiInfo.ChangePwdReply> {
    public ChangePwdTopic(Api api) {
        super(api);
    }

    /**
     * Encodes the request as the changePwdRequest field of an InfoApiRequest carrying the given
     * serial.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.ChangePwdRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setChangePwdRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
