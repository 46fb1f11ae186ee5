/*
 * Topic for pools list requests on the info API; InfoApi routes each POOLS_LIST_REPLY here along
 * with its serial number.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class PoolsListTopic extends Topic<IrisApiInfo.PoolsListRequest, IrisApiInfo.PoolsListReply> {
    public PoolsListTopic(Api api) {
        super(api);
    }

    /**
     * Puts the request into the poolsListRequest field of an InfoApiRequest stamped with the
     * serial and serializes it.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.PoolsListRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setPoolsListRequest(request).setSerialNum(serial)
                .build().toByteArray();
    }
}
