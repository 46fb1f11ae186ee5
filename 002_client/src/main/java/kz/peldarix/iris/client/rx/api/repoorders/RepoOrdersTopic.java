/*
 * Builds the outgoing bytes for repo orders requests by wrapping the request and its serial in a
 * RepoOrdersApiRequest and serializing it. The request goes in through setRepoOrdersRequest, and
 * RepoOrdersApi hands REPO_ORDERS_REPLY replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.repoorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepoorders;

public class RepoOrdersTopic extends Topic<IrisApiRepoorders.RepoOrdersRequest, IrisApiRepoorders.RepoOrdersReply> {

    public RepoOrdersTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepoorders.RepoOrdersRequest request, long serial) {
        return IrisApi.RepoOrdersApiRequest.newBuilder()
                .setRepoOrdersRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
