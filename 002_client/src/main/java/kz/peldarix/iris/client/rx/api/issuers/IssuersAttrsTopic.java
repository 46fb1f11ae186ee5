/*
 * Serializes an issuer-attribute request inside the issuers request envelope, together with the
 * given serial number; IssuersApi.processMessage delivers issuer-attribute replies back to this
 * topic.
 */
package kz.peldarix.iris.client.rx.api.issuers;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiIssuers;

public class IssuersAttrsTopic
        extends Topic<IrisApiIssuers.IssuerAttrsRequest, IrisApiIssuers.IssuerAttrsReply> {

    public IssuersAttrsTopic(Api baseApi) {
        super(baseApi);
    }

    @Override
    protected byte[] buildMessage(IrisApiIssuers.IssuerAttrsRequest request, long serialNum) {
        return IrisApi.IssuersApiRequest.newBuilder()
                .setIssuerAttrsRequest(request)
                .setSerialNum(serialNum).build().toByteArray();
    }
}
