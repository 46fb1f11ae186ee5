/*
 * Builds the outgoing bytes for repo export requests by wrapping a RepoExportRequest and its
 * serial number in a RepoApiRequest envelope and serializing it. RepoApi hands EXPORT_REPLY
 * replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.repo;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepo;

public class RepoExportTopic extends Topic<IrisApiRepo.RepoExportRequest, IrisApiRepo.RepoExportReply> {

    public RepoExportTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepo.RepoExportRequest request, long serial) {
        return IrisApi.RepoApiRequest.newBuilder()
                .setExportRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
