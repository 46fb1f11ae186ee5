/*
 * Builds the outgoing bytes for repo orders export requests by wrapping the request and its serial
 * in a RepoOrdersApiRequest and serializing it. The request goes in through setExportRequest, and
 * RepoOrdersApi hands EXPORT_REPLY replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.repoorders;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepoorders;

public class RepoOrdersExportTopic extends Topic<IrisApiRepoorders.RepoOrdersExportRequest, IrisApiRepoorders.RepoOrdersExportReply> {

    public RepoOrdersExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepoorders.RepoOrdersExportRequest request, long serial) {
        return IrisApi.RepoOrdersApiRequest.newBuilder()
                .setExportRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
