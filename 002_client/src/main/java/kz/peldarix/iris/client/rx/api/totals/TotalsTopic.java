/*
 * Encodes totals requests by setting them as the totals-request case of a TotalsApiRequest
 * envelope with the given serial; their replies come back through TotalsApi under the TOTALS_REPLY
 * case.
 */
package kz.peldarix.iris.client.rx.api.totals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiTotals;

public class TotalsTopic extends Topic<IrisApiTotals.TotalsRequest, IrisApiTotals.TotalsReply> {

    public TotalsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiTotals.TotalsRequest message, long serial) {
        return IrisApi.TotalsApiRequest.newBuilder()
                .setTotalsRequest(message)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
