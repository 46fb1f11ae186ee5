/*
 * Decodes reply payloads as SecsApiReply and routes each one by its oneof case to the instrument
 * topic or the instrument attributes topic. Error messages and any other case go to processError.
 * Both topics are built as fields, registered with the base Api and exposed through getters.
 */
package kz.peldarix.iris.client.rx.api.secs;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class SecsApi extends Api {
    /**
     * Initializers run after super(...) returns, in declaration order, so the instrument topic
     * registers before the attributes topic.
     */
    private InstrumentTopic instrumentTopic = registerTopic(new InstrumentTopic(this));
    private InstrAttrsTopic instrAttrsTopic = registerTopic(new InstrAttrsTopic(this));

    public SecsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException to the caller.
        IrisApi.SecsApiReply apiReply = IrisApi.SecsApiReply.parseFrom(payload);
        // The serial is forwarded unchanged, e.g. serial 5 with an instrument reply calls
        // instrumentTopic.processMessage(5, reply); REPLAY_NOT_SET or any other case reaches the
        // final processError, with its name filling the %s.
        if (apiReply.getReplayCase() == IrisApi.SecsApiReply.ReplayCase.INSTRUMENT_REPLY)
            instrumentTopic.processMessage(apiReply.getSerialNum(), apiReply.getInstrumentReply());
        else if (apiReply.getReplayCase() == IrisApi.SecsApiReply.ReplayCase.INSTR_ATTRS_REPLY)
            instrAttrsTopic.processMessage(apiReply.getSerialNum(), apiReply.getInstrAttrsReply());
        else if (apiReply.getReplayCase() == IrisApi.SecsApiReply.ReplayCase.ERROR_MESSAGE)
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        else
            processError(apiReply.getSerialNum(), "Bad reply type: %s",
                    IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());

    }

    public InstrumentTopic getInstrumentTopic() {
        return instrumentTopic;
    }

    public InstrAttrsTopic getInstrAttrsTopic() {
        return instrAttrsTopic;
    }
}
