/*
 * Client side of the info API. It turns raw reply bytes into an InfoApiReply and routes each
 * reply, with its serial number, to the topic object for that reply kind. Twelve topic objects are
 * created and registered once per instance as fields, and each one builds its own request
 * envelope. The getters hand these same instances to callers. Error replies, and reply kinds with
 * no matching branch, go to the inherited processError instead of a topic.
 */
package kz.peldarix.iris.client.rx.api.info;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

/**
 * The connector and the queue and topic names go to Api; this class adds only the topics and the
 * reply dispatch.
 */
public class InfoApi extends Api {
    /**
     * Field initializers run after the Api constructor returns and in declaration order, so each
     * topic is registered with a fully constructed base, top to bottom. The value returned by
     * registerTopic is kept, so the dispatch below uses the same object that was registered.
     */
    private final MainListsTopic listsTopic = registerTopic(new MainListsTopic(this));
    private final PoolsListTopic poolsListTopic = registerTopic(new PoolsListTopic(this));
    private final PoolQuestionsTopic poolQuestionsTopic = registerTopic(new PoolQuestionsTopic(this));
    private final PoolAnswersTopic poolAnswersTopic = registerTopic(new PoolAnswersTopic(this));
    private final ChangePwdTopic changePwdTopic = registerTopic(new ChangePwdTopic(this));
    private final BoardsTopic boardsTopic = registerTopic(new BoardsTopic(this));
    private final UserInfoTopic userInfoTopic = registerTopic(new UserInfoTopic(this));
    private final UserFeedbackTopic userFeedbackTopic = registerTopic(new UserFeedbackTopic(this));
    private final TradesScheduleTopic tradesScheduleTopic = registerTopic(new TradesScheduleTopic(this));
    private final TradesStatusTopic tradesStatusTopic = registerTopic(new TradesStatusTopic(this));
    private final BrokerMessageTopic brokerMessageTopic = registerTopic(new BrokerMessageTopic(this));
    private final BrokersListTopic brokersListTopic = registerTopic(new BrokersListTopic(this));

    /**
     * Arguments pass through unchanged; topic registration happens in the field initializers right
     * after this super call.
     */
    public InfoApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // If the payload bytes are malformed, parseFrom throws InvalidProtocolBufferException,
        // which leaves this method before any topic or processError is called.
        IrisApi.InfoApiReply apiReply = IrisApi.InfoApiReply.parseFrom(payload);
        // Exactly one branch runs per reply, chosen by which reply field is set. For example, a
        // reply with serial 42 carrying a boards reply calls boardsTopic.processMessage(42,
        // boardsReply). ERROR_MESSAGE goes to processError with the server's error message. Any
        // other case, including no field set, goes to processError with the "Bad reply type"
        // template, EMC_PROC_ERROR and the case name. A new reply kind needs its own branch here,
        // or it falls into that final error path.
        if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.ACTUAL_LISTS_REPLY)
            listsTopic.processMessage(apiReply.getSerialNum(), apiReply.getActualListsReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.POOLS_LIST_REPLY)
            poolsListTopic.processMessage(apiReply.getSerialNum(), apiReply.getPoolsListReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.POOL_QUESTIONS_REPLY)
            poolQuestionsTopic.processMessage(apiReply.getSerialNum(), apiReply.getPoolQuestionsReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.POOL_ANSWERS_REPLY)
            poolAnswersTopic.processMessage(apiReply.getSerialNum(), apiReply.getPoolAnswersReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.CHANGE_PWD_REPLY)
            changePwdTopic.processMessage(apiReply.getSerialNum(), apiReply.getChangePwdReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.ERROR_MESSAGE)
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.BOARDS_REPLY)
            boardsTopic.processMessage(apiReply.getSerialNum(), apiReply.getBoardsReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.USER_INFO_REPLY)
            userInfoTopic.processMessage(apiReply.getSerialNum(), apiReply.getUserInfoReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.USER_FEEDBACK_REPLY)
            userFeedbackTopic.processMessage(apiReply.getSerialNum(), apiReply.getUserFeedbackReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.TRADES_SCHEDULE_REPLY)
            tradesScheduleTopic.processMessage(apiReply.getSerialNum(), apiReply.getTradesScheduleReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.TRADES_STATUS_REPLY)
            tradesStatusTopic.processMessage(apiReply.getSerialNum(), apiReply.getTradesStatusReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.BROKERS_LIST_REPLY)
            brokersListTopic.processMessage(apiReply.getSerialNum(), apiReply.getBrokersListReply());
        else if (apiReply.getReplayCase() == IrisApi.InfoApiReply.ReplayCase.BROKER_MESSAGE_REPLY)
            brokerMessageTopic.processMessage(apiReply.getSerialNum(), apiReply.getBrokerMessageReply());
        else processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
    }

    /**
     * The getters return the instances built in the field initializers, so every caller shares one
     * topic per reply kind for the life of this InfoApi.
     */
    public MainListsTopic getMainListsTopic() {
        return listsTopic;
    }

    public PoolsListTopic getPoolsListTopic() {
        return poolsListTopic;
    }

    public PoolQuestionsTopic getPoolQuestionsTopic() {
        return poolQuestionsTopic;
    }

    public PoolAnswersTopic getPoolAnswersTopic() {
        return poolAnswersTopic;
    }

    public ChangePwdTopic getСhangePwdTopic() {
        return changePwdTopic;
    }

    public BoardsTopic getBoardsTopic() {
        return boardsTopic;
    }

    public UserInfoTopic getUserInfoTopic() {
        return userInfoTopic;
    }

    public UserFeedbackTopic getUserFeedbackTopic() {
        return userFeedbackTopic;
    }

    public TradesScheduleTopic getTradesScheduleTopic() {
        return tradesScheduleTopic;
    }

    public TradesStatusTopic getTradesStatusTopic() {
        return tradesStatusTopic;
    }

    public BrokerMessageTopic getBrokerMessageTopic() {
        return brokerMessageTopic;
    }

    public BrokersListTopic getBrokersListTopic() {
        return brokersListTopic;
    }
}
