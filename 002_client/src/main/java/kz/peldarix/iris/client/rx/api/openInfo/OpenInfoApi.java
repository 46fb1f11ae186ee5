/*
 * Decodes each incoming payload as an OpenInfoApiReply and routes it by its reply case to one of
 * two topics, user registration or password reset. Both topics are created and registered once in
 * the constructor. The reply's serial number is handed to the chosen topic together with the reply
 * body.
 */
package kz.peldarix.iris.client.rx.api.openInfo;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class OpenInfoApi extends Api {
    private final UserRegTopic userRegTopic;
    private final ResetPwdTopic resetPwdTopic;

    public OpenInfoApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        // registerTopic returns the topic it is given, so each field holds the same instance that
        // was registered with the base class.
        userRegTopic = registerTopic(new UserRegTopic(this));
        resetPwdTopic = registerTopic(new ResetPwdTopic(this));
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        IrisApi.OpenInfoApiReply openInfoApiReply = IrisApi.OpenInfoApiReply.parseFrom(payload);
        // Only these two reply cases are recognised. Every other case falls through to the generic
        // error below, including one with nothing set.
        if (openInfoApiReply.getReplayCase() == IrisApi.OpenInfoApiReply.ReplayCase.USER_REG_REPLY) {
            userRegTopic.processMessage(openInfoApiReply.getSerialNum(), openInfoApiReply.getUserRegReply());
        } else if (openInfoApiReply.getReplayCase() == IrisApi.OpenInfoApiReply.ReplayCase.RESET_PWD_REPLY) {
            resetPwdTopic.processMessage(openInfoApiReply.getSerialNum(), openInfoApiReply.getResetPwdReply());
        } else {
            // An empty payload parses to a reply with nothing set, so the case is REPLAY_NOT_SET.
            // Its name is passed with code EMC_PROC_ERROR to fill the "Bad reply type" format
            // string.
            processError(openInfoApiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, openInfoApiReply.getReplayCase().toString());
        }
    }

    public UserRegTopic getUserRegTopic() {
        return userRegTopic;
    }

    public ResetPwdTopic getResetPwdTopic() {
        return resetPwdTopic;
    }
}
