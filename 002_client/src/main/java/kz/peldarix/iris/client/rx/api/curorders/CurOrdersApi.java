/*
 * Decodes each CUR_ORDERS reply envelope and routes it by oneof case to one of three topics: order
 * list, order count or export. Error messages, and any case not matched, go to processError. Every
 * route passes the envelope's serial number. All three topics are created in field initializers,
 * after the Api constructor has run, and each receives this Api as its owner.
 */
package kz.peldarix.iris.client.rx.api.curorders;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class CurOrdersApi extends Api {

    /**
     * The getters below return these same topic instances, so requests sent through a topic are
     * answered through it.
     */
    private final CurOrdersCountTopic curOrdersCountTopic = registerTopic(new CurOrdersCountTopic(this));
    private final CurOrdersTopic curOrdersTopic = registerTopic(new CurOrdersTopic(this));
    private final CurOrdersExportTopic curOrdersExportTopic = registerTopic(new CurOrdersExportTopic(this));

    public CurOrdersApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // A malformed payload makes parseFrom throw InvalidProtocolBufferException, which this
        // method declares.
        IrisApi.CurOrdersApiReply apiReply = IrisApi.CurOrdersApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.CurOrdersApiReply.ReplayCase.ORDERS_REPLY) {
            curOrdersTopic.processMessage(apiReply.getSerialNum(), apiReply.getOrdersReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurOrdersApiReply.ReplayCase.ORDERS_COUNT_REPLY) {
            curOrdersCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getOrdersCountReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurOrdersApiReply.ReplayCase.EXPORT_REPLY) {
            // An EXPORT_REPLY is routed to the export topic, never to the orders topic, even
            // though both deal with orders.
            curOrdersExportTopic.processMessage(apiReply.getSerialNum(), apiReply.getExportReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurOrdersApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // For example, an envelope with no branch set and serial 5 becomes processError(5,
            // "Bad reply type: %s", EMC_PROC_ERROR, "REPLAY_NOT_SET").
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public CurOrdersCountTopic getCurOrdersCountTopic() {
        return curOrdersCountTopic;
    }

    public CurOrdersTopic getCurOrdersTopic() {
        return curOrdersTopic;
    }

    public CurOrdersExportTopic getCurOrdersExportTopic() {
        return curOrdersExportTopic;
    }

}
