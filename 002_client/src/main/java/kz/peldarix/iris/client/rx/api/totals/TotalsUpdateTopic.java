/*
 * Topic that only carries incoming totals updates fed by TotalsUpdateApi; it has no request
 * encoding, so buildMessage returns null for any input.
 */
package kz.peldarix.iris.client.rx.api.totals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiTotals;

public class TotalsUpdateTopic extends Topic<IrisApiTotals.TotalsUpdate, IrisApiTotals.TotalsUpdate> {

    public TotalsUpdateTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiTotals.TotalsUpdate message, long serial) {
        return null;
    }
}
