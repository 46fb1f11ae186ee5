/*
 * Decodes each CUR_GRAPH reply envelope and routes it by its oneof case, always passing the
 * envelope's serial number. A graph reply goes to the single CurGraphTopic; an error message, or
 * any other case, goes to the inherited processError. The topic is created and registered in a
 * field initializer, which Java runs after the Api superclass constructor returns.
 */
package kz.peldarix.iris.client.rx.api.curgraph;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

/**
 * Репозитарий для handle'ов к конкретным топикам сервиса CUR_GRAPH.
 */
public class CurGraphApi extends Api {

    private CurGraphTopic curGraphTopic = registerTopic(new CurGraphTopic(this));

    public CurGraphApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // If the bytes are malformed, parseFrom throws InvalidProtocolBufferException to the
        // caller, and nothing is dispatched.
        IrisApi.CurGraphApiReply apiReply = IrisApi.CurGraphApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.CurGraphApiReply.ReplayCase.GRAPH_REPLY) {
            curGraphTopic.processMessage(apiReply.getSerialNum(), apiReply.getGraphReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurGraphApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // For example, an envelope with no branch set reports "Bad reply type: REPLAY_NOT_SET"
            // under EMC_PROC_ERROR.
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public CurGraphTopic getCurGraphTopic() {
        return curGraphTopic;
    }

}
