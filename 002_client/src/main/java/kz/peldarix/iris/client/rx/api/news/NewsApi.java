/*
 * Decodes news-service replies and dispatches each by its reply case to one of eight topics,
 * passing along the reply's serial number. Error replies and the unset case go to the inherited
 * error handling instead. Each topic builds its own outgoing request inside the same news request
 * envelope, so one instance serves the request and reply flows for files, bodies, counts,
 * references, news lists and news-user changes. All topics are created during construction and
 * exposed through getters.
 */
package kz.peldarix.iris.client.rx.api.news;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class NewsApi extends Api {

    private final FileBodyTopic fileBodyTopic;
    private final FilesTopic filesTopic;
    private final NewsBodyTopic newsBodyTopic;
    private final NewsCountTopic newsCountTopic;
    private final NewsRefsTopic newsRefsTopic;
    /**
     * Field initializers run after the super constructor and before the constructor body, so this
     * topic is registered first, ahead of the seven registered below.
     */
    private final NewsTopic newsTopic = registerTopic(new NewsTopic(this));
    private final NewsUsersAddTopic newsUsersAddTopic;
    private final NewsUsersDeleteTopic newsUsersDeleteTopic;

    public NewsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        // Registration continues in this order: body, count, files, refs, file body, users add,
        // users delete. Each final field must be assigned exactly once here.
        this.newsBodyTopic = registerTopic(new NewsBodyTopic(this));
        this.newsCountTopic = registerTopic(new NewsCountTopic(this));
        this.filesTopic  = registerTopic(new FilesTopic(this));
        this.newsRefsTopic = registerTopic(new NewsRefsTopic(this));
        this.fileBodyTopic = registerTopic(new FileBodyTopic(this));
        this.newsUsersAddTopic = registerTopic(new NewsUsersAddTopic(this));
        this.newsUsersDeleteTopic = registerTopic(new NewsUsersDeleteTopic(this));
    }

    @Override
    public void processMessage(byte[] raw) throws InvalidProtocolBufferException {
        // parseFrom throws InvalidProtocolBufferException on malformed input, so nothing is
        // dispatched for such a message.
        IrisApi.NewsApiReply apiReply = IrisApi.NewsApiReply.parseFrom(raw);
        // A case value without a label here matches nothing, so the switch does no work for it.
        switch (apiReply.getReplayCase()) {
            case ERROR_MESSAGE:
                processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
                break;
            case NEWS_COUNT_REPLY:
                this.newsCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getNewsCountReply());
                break;
            case NEWS_REPLY:
                this.newsTopic.processMessage(apiReply.getSerialNum(), apiReply.getNewsReply());
                break;
            case BODY_REPLY:
                this.newsBodyTopic.processMessage(apiReply.getSerialNum(), apiReply.getBodyReply());
                break;
            case REFS_REPLY:
                this.newsRefsTopic.processMessage(apiReply.getSerialNum(), apiReply.getRefsReply());
                break;
            case FILES_REPLY:
                this.filesTopic.processMessage(apiReply.getSerialNum(), apiReply.getFilesReply());
                break;
            case FILE_BODY_REPLY:
                this.fileBodyTopic.processMessage(apiReply.getSerialNum(), apiReply.getFileBodyReply());
                break;
            case NEWSUSERS_ADD_REPLY:
                this.newsUsersAddTopic.processMessage(apiReply.getSerialNum(), apiReply.getNewsusersAddReply());
                break;
            case NEWSUSERS_DELETE_REPLY:
                this.newsUsersDeleteTopic.processMessage(apiReply.getSerialNum(), apiReply.getNewsusersDeleteReply());
                break;
            case REPLAY_NOT_SET:
                // An envelope with no reply set is reported as a processing error, with the case
                // name REPLAY_NOT_SET supplied for the %s placeholder.
                processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
                break;
        }

    }

    public FileBodyTopic getFileBodyTopic() {
        return fileBodyTopic;
    }

    public FilesTopic getFilesTopic() {
        return filesTopic;
    }

    public NewsBodyTopic getNewsBodyTopic() {
        return newsBodyTopic;
    }

    public NewsCountTopic getNewsCountTopic() {
        return newsCountTopic;
    }

    public NewsRefsTopic getNewsRefsTopic() {
        return newsRefsTopic;
    }

    public NewsTopic getNewsTopic() {
        return newsTopic;
    }

    public NewsUsersAddTopic getNewsUsersAddTopic() {
        return newsUsersAddTopic;
    }

    public NewsUsersDeleteTopic getNewsUsersDeleteTopic() {
        return newsUsersDeleteTopic;
    }
}
