/*
 * Encodes an issuers request and its serial number into the shared issuers request envelope and
 * returns the bytes; IssuersApi routes replies that carry an issuers payload back to this topic.
 */
package kz.peldarix.iris.client.rx.api.issuers;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIssuers;

public class IssuersTopic extends Topic<IrisApiIssuers.IssuersRequest, IrisApiIssuers.IssuersReply> {

    public IssuersTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiIssuers.IssuersRequest request, long serialNum) {
        return IrisApi.IssuersApiRequest.newBuilder()
                .setIssuersRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
