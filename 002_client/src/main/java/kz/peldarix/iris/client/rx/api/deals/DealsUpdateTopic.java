/*
 * Topic that carries deal updates from DealsUpdateApi, with DealsUpdate as both request and reply
 * type. buildMessage returns null and close is overridden to do nothing.
 */
package kz.peldarix.iris.client.rx.api.deals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiDeals;

public class DealsUpdateTopic extends Topic<IrisApiDeals.DealsUpdate, IrisApiDeals.DealsUpdate> {

    public DealsUpdateTopic(Api api) {
        super(api);
    }

    @Override
    public void close() {

    }

    @Override
    protected byte[] buildMessage(IrisApiDeals.DealsUpdate message, long serialNum) {
        return null;
    }
}
