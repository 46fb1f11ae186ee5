/*
 * Encodes risers-and-fallers requests: buildMessage sets the request as the risers/fallers case of
 * a TotalsApiRequest envelope with the given serial, which TotalsApi later reads from the reply
 * and passes back to this topic.
 */
package kz.peldarix.iris.client.rx.api.totals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiTotals;

public class RisersFallersTopic extends Topic<IrisApiTotals.RisersFallersRequest, IrisApiTotals.RisersFallersReply> {

    public RisersFallersTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiTotals.RisersFallersRequest message, long serial) {
        return IrisApi.TotalsApiRequest.newBuilder()
                .setRisersFallersRequest(message)
                .setSerialNum(serial)
                .build().toByteArray();
    }
}
