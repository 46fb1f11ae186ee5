/*
 * Encodes quotations requests for the totals service: buildMessage places the request in the
 * quotations case of a TotalsApiRequest envelope, stamps it with the caller-supplied serial number
 * and returns the serialized protobuf bytes.
 */
package kz.peldarix.iris.client.rx.api.totals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiTotals;

public class QuotationsTopic extends Topic<IrisApiTotals.QuotationsRequest, IrisApiTotals.QuotationsReply> {

    public QuotationsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiTotals.QuotationsRequest message, long serial) {
        return IrisApi.TotalsApiRequest.newBuilder()
                .setQuotationsRequest(message)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
