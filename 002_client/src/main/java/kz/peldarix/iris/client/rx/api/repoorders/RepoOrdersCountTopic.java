/*
 * Builds the outgoing bytes for repo orders count requests by wrapping the request and its serial
 * in a RepoOrdersApiRequest and serializing it. The request goes in through setRepoCountRequest,
 * and RepoOrdersApi hands REPO_ORDERS_COUNT_REPLY replies back here.
 */
package kz.peldarix.iris.client.rx.api.repoorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepoorders;

public class RepoOrdersCountTopic extends Topic<IrisApiRepoorders.RepoOrdersCountRequest, IrisApiRepoorders.RepoOrdersCountReply> {

    public RepoOrdersCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepoorders.RepoOrdersCountRequest request, long serial) {
        return IrisApi.RepoOrdersApiRequest.newBuilder()
                .setRepoCountRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
