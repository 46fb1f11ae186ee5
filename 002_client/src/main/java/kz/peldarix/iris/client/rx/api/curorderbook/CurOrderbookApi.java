/*
 * Decodes each CUR_ORDERBOOK reply envelope and switches on its oneof case. An orderbook reply
 * goes to the single CurOrderbookTopic, and an error message goes to processError. Any other case
 * is reported as a processing error. Every route uses the envelope's serial number.
 */
package kz.peldarix.iris.client.rx.api.curorderbook;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

/**
 * Объект для отправки запросов в сервис CUR_ORDERBOOK и обработки ответов из него.
 */
public class CurOrderbookApi extends Api {

    private CurOrderbookTopic curOrderbookTopic = registerTopic(new CurOrderbookTopic(this));

    public CurOrderbookApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // If the payload is not a valid CurOrderbookApiReply, parseFrom throws, and neither the
        // topic nor processError is called.
        IrisApi.CurOrderbookApiReply apiReply = IrisApi.CurOrderbookApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.CurOrderbookApiReply.ReplayCase.ORDERBOOK_REPLY) {
            curOrderbookTopic.processMessage(apiReply.getSerialNum(), apiReply.getOrderbookReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurOrderbookApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // For example, an envelope with an unset case and serial 12 produces processError(12,
            // "Bad reply type: %s", EMC_PROC_ERROR, "REPLAY_NOT_SET").
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public CurOrderbookTopic getCurOrderbookTopic() {
        return curOrderbookTopic;
    }
}
