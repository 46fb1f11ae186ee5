/*
 * Topic for deal export requests. buildMessage puts the request and its serial number into a
 * DealsApiRequest envelope as the export field and returns the serialized bytes, and DealsApi
 * routes export replies here.
 */
package kz.peldarix.iris.client.rx.api.deals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiDeals;

public class DealsExportTopic extends Topic<IrisApiDeals.DealsExportRequest, IrisApiDeals.DealsExportReply> {

    public DealsExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiDeals.DealsExportRequest message, long serialNum) {
        return IrisApi.DealsApiRequest.newBuilder().setExportRequest(message).setSerialNum(serialNum).build().toByteArray();
    }
}
