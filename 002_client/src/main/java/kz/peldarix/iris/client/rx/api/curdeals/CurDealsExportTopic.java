/*
 * CurDealsExportTopic sends export requests and expects export replies, wrapping each request and
 * its serial in the shared CurDealsApiRequest envelope that CurDealsApi's replies answer.
 */
package kz.peldarix.iris.client.rx.api.curdeals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurdeals;

public class CurDealsExportTopic extends Topic<IrisApiCurdeals.CurDealsExportRequest, IrisApiCurdeals.CurDealsExportReply> {

    public CurDealsExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurdeals.CurDealsExportRequest exportRequest, long serial) {
        return IrisApi.CurDealsApiRequest.newBuilder()
                .setExportRequest(exportRequest)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
