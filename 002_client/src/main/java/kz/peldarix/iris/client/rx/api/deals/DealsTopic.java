/*
 * Topic for deal list requests. buildMessage serializes a DealsApiRequest that holds the request
 * and its serial number, and DealsApi hands deals replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.deals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiDeals;

public class DealsTopic extends Topic<IrisApiDeals.DealsRequest, IrisApiDeals.DealsReply> {
    public DealsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiDeals.DealsRequest message, long serialNum) {
        return IrisApi.DealsApiRequest.newBuilder().setDealsRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
