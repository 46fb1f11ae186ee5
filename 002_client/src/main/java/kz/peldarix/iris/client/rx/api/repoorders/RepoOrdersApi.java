/*
 * Decodes repo orders reply payloads as RepoOrdersApiReply and routes each one by its oneof case
 * to the orders, count or export topic. Error messages and unmatched cases go to processError. The
 * topics are built as fields, registered with the base Api and exposed through getters, mirroring
 * RepoApi but with a different envelope type.
 */
package kz.peldarix.iris.client.rx.api.repoorders;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class RepoOrdersApi extends Api {
    /**
     * Initializers run after super(...) in declaration order, so topics register as count, orders,
     * export, unlike RepoApi's repo, count, export order.
     */
    private final RepoOrdersCountTopic repoOrdersCountTopic = registerTopic(new RepoOrdersCountTopic(this));
    private final RepoOrdersTopic repoOrdersTopic = registerTopic(new RepoOrdersTopic(this));
    private final RepoOrdersExportTopic repoOrdersExportTopic = registerTopic(new RepoOrdersExportTopic(this));

    public RepoOrdersApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException to the caller.
        IrisApi.RepoOrdersApiReply repoOrdersApiReply = IrisApi.RepoOrdersApiReply.parseFrom(payload);

        // Each branch forwards the reply's serial unchanged, e.g. serial 7 with a count reply
        // calls repoOrdersCountTopic.processMessage(7, reply); REPLAY_NOT_SET or any other case
        // falls through to the last branch, whose %s gets the case name.
        if (repoOrdersApiReply.getReplayCase() == IrisApi.RepoOrdersApiReply.ReplayCase.REPO_ORDERS_REPLY)
            repoOrdersTopic.processMessage(repoOrdersApiReply.getSerialNum(), repoOrdersApiReply.getRepoOrdersReply());
        else if (repoOrdersApiReply.getReplayCase() == IrisApi.RepoOrdersApiReply.ReplayCase.REPO_ORDERS_COUNT_REPLY)
            repoOrdersCountTopic.processMessage(repoOrdersApiReply.getSerialNum(), repoOrdersApiReply.getRepoOrdersCountReply());
        else if (repoOrdersApiReply.getReplayCase() == IrisApi.RepoOrdersApiReply.ReplayCase.EXPORT_REPLY)
            repoOrdersExportTopic.processMessage(repoOrdersApiReply.getSerialNum(), repoOrdersApiReply.getExportReply());
        else if (repoOrdersApiReply.getReplayCase() == IrisApi.RepoOrdersApiReply.ReplayCase.ERROR_MESSAGE)
            processError(repoOrdersApiReply.getSerialNum(), repoOrdersApiReply.getErrorMessage());
        else
            processError(repoOrdersApiReply.getSerialNum(), "Bad reply type: %s",
                    IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, repoOrdersApiReply.getReplayCase().toString());
    }

    public RepoOrdersCountTopic getRepoOrdersCountTopic() {
        return repoOrdersCountTopic;
    }

    public RepoOrdersTopic getRepoOrdersTopic() {
        return repoOrdersTopic;
    }

    public RepoOrdersExportTopic getRepoOrdersExportTopic() {
        return repoOrdersExportTopic;
    }
}
