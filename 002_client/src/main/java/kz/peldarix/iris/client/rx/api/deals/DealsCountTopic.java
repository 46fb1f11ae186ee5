/*
 * Topic for deal-count requests. buildMessage wraps a count request and its serial number in a
 * DealsApiRequest envelope and serializes it, and DealsApi routes count replies back to this
 * topic.
 */
package kz.peldarix.iris.client.rx.api.deals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiDeals;

public class DealsCountTopic extends Topic<IrisApiDeals.DealsCountRequest, IrisApiDeals.DealsCountReply>{
    public DealsCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiDeals.DealsCountRequest message, long serialNum) {
        return IrisApi.DealsApiRequest.newBuilder().setCountRequest(message).setSerialNum(serialNum).build().toByteArray();
    }

}
