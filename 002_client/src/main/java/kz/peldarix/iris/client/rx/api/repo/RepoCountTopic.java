/*
 * Builds the outgoing bytes for repo count requests by wrapping a RepoCountRequest and its serial
 * number in a RepoApiRequest envelope and serializing it. RepoApi hands REPO_COUNT_REPLY replies
 * back to this topic.
 */
package kz.peldarix.iris.client.rx.api.repo;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiRepo;

public class RepoCountTopic extends Topic<IrisApiRepo.RepoCountRequest, IrisApiRepo.RepoCountReply> {

    public RepoCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiRepo.RepoCountRequest request, long serial) {
        return IrisApi.RepoApiRequest.newBuilder()
                .setCountRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
