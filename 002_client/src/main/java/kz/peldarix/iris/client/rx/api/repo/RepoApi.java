/*
 * Decodes repo reply payloads as RepoApiReply and routes each one by its oneof case to the repo,
 * count or export topic. Error messages and unmatched cases go to processError instead. The three
 * topics are built as fields, registered with the base Api and exposed through getters.
 */
package kz.peldarix.iris.client.rx.api.repo;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class RepoApi extends Api {

    /**
     * Field initializers run after super(...) returns, in declaration order, so registration
     * happens once the base Api is set up.
     */
    private final RepoTopic repoTopic = registerTopic(new RepoTopic(this));
    private final RepoCountTopic repoCountTopic = registerTopic(new RepoCountTopic(this));
    private final RepoExportTopic repoExportTopic = registerTopic(new RepoExportTopic(this));

    public RepoApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException straight to the
        // caller.
        IrisApi.RepoApiReply apiReply = IrisApi.RepoApiReply.parseFrom(payload);

        // The reply's serial goes along unchanged, e.g. serial 42 with a repo reply calls
        // repoTopic.processMessage(42, reply); REPLAY_NOT_SET or any other case reaches the last
        // branch, with its name filling the %s.
        if (apiReply.getReplayCase() == IrisApi.RepoApiReply.ReplayCase.REPO_REPLY)
            repoTopic.processMessage(apiReply.getSerialNum(), apiReply.getRepoReply());
        else if (apiReply.getReplayCase() == IrisApi.RepoApiReply.ReplayCase.REPO_COUNT_REPLY)
            repoCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getRepoCountReply());
        else if (apiReply.getReplayCase() == IrisApi.RepoApiReply.ReplayCase.EXPORT_REPLY)
            repoExportTopic.processMessage(apiReply.getSerialNum(), apiReply.getExportReply());
        else if (apiReply.getReplayCase() == IrisApi.RepoApiReply.ReplayCase.ERROR_MESSAGE)
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        else
            processError(apiReply.getSerialNum(), "Bad reply type: %s",
                    IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
    }

    public RepoTopic getRepoTopic() {
        return repoTopic;
    }

    public RepoCountTopic getRepoCountTopic() {
        return repoCountTopic;
    }

    public RepoExportTopic getRepoExportTopic() {
        return repoExportTopic;
    }
}
