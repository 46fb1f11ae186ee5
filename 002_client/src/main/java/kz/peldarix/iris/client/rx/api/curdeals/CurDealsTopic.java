/*
 * CurDealsTopic sends deal list requests and expects deal replies, wrapping each request and its
 * serial in the shared CurDealsApiRequest envelope that CurDealsApi's replies answer.
 */
package kz.peldarix.iris.client.rx.api.curdeals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurdeals;

public class CurDealsTopic extends Topic<IrisApiCurdeals.CurDealsRequest, IrisApiCurdeals.CurDealsReply> {

    public CurDealsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurdeals.CurDealsRequest dealsRequest, long serial) {
        return IrisApi.CurDealsApiRequest.newBuilder()
                .setDealsRequest(dealsRequest)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
