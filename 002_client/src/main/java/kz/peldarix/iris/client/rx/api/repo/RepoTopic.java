/*
 * Wraps a RepoRequest and its serial in a RepoApiRequest and serializes it; RepoApi hands
 * REPO_REPLY replies back here.
 */
package kz.peldarix.iris.client.rx.api.repo;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepo;

public class RepoTopic extends Topic<IrisApiRepo.RepoRequest, IrisApiRepo.RepoReply> {

    public RepoTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepo.RepoRequest request, long serial) {
        return IrisApi.RepoApiRequest.newBuilder()
                .setSerialNum(serial)
                .setRepoRequest(request)
                .build()
                .toByteArray();
    }
}
