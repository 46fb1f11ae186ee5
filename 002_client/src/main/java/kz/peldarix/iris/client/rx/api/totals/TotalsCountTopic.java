/*
 * Encodes totals-count requests: buildMessage puts the request in the count-request case of a
 * TotalsApiRequest envelope with the serial number and returns the serialized bytes, using the
 * same envelope type as the other totals topics.
 */
package kz.peldarix.iris.client.rx.api.totals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiTotals;

public class TotalsCountTopic extends Topic<IrisApiTotals.TotalsCountRequest, IrisApiTotals.TotalsCountReply> {
    public TotalsCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiTotals.TotalsCountRequest message, long serial) {
        return IrisApi.TotalsApiRequest.newBuilder()
                .setCountRequest(message)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
