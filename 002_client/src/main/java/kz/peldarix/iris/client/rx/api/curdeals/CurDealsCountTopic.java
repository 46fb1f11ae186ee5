/*
 * CurDealsCountTopic sends count requests and expects count replies, wrapping each request and its
 * serial in the shared CurDealsApiRequest envelope that CurDealsApi's replies answer.
 */
package kz.peldarix.iris.client.rx.api.curdeals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurdeals;

public class CurDealsCountTopic extends Topic<IrisApiCurdeals.CurDealsCountRequest, IrisApiCurdeals.CurDealsCountReply> {

    public CurDealsCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurdeals.CurDealsCountRequest countRequest, long serial) {
        return IrisApi.CurDealsApiRequest.newBuilder()
                .setCountRequest(countRequest)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
