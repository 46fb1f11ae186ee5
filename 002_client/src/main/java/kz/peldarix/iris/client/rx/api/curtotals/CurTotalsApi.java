/*
 * Decodes each CUR_TOTALS reply envelope and routes it by oneof case to one of three topics:
 * totals count, totals or quotations. Error messages, and any unmatched case, go to processError.
 * Every route uses the envelope's serial number. The topics are built in field initializers, which
 * run after the Api superclass constructor, and each one is given this Api.
 */
package kz.peldarix.iris.client.rx.api.curtotals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

/**
 * Репозитарий для handle'ов к конкретным топикам сервиса CUR_TOTALS
 */
public class CurTotalsApi extends Api {

    /**
     * The field names drop the "Cur" prefix, but the getters below keep it.
     */
    private CurTotalsCountTopic totalsCountTopic = registerTopic(new CurTotalsCountTopic(this));
    private CurTotalsTopic totalsTopic = registerTopic(new CurTotalsTopic(this));
    private CurQuotationsTopic quotationsTopic = registerTopic(new CurQuotationsTopic(this));

    public CurTotalsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // An invalid payload makes parseFrom throw InvalidProtocolBufferException, so no topic or
        // error handler runs.
        IrisApi.CurTotalsApiReply apiReply = IrisApi.CurTotalsApiReply.parseFrom(payload);
        if (apiReply.getReplayCase() == IrisApi.CurTotalsApiReply.ReplayCase.TOTALS_COUNT_REPLY) {
            totalsCountTopic.processMessage(apiReply.getSerialNum(), apiReply.getTotalsCountReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurTotalsApiReply.ReplayCase.TOTALS_REPLY) {
            totalsTopic.processMessage(apiReply.getSerialNum(), apiReply.getTotalsReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurTotalsApiReply.ReplayCase.QUOTATIONS_REPLY) {
            // Quotation replies share this envelope with the totals replies, so a single
            // CurTotalsApi serves both kinds of request.
            quotationsTopic.processMessage(apiReply.getSerialNum(), apiReply.getQuotationsReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurTotalsApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // For example, an envelope with no case set and serial 9 yields processError(9, "Bad
            // reply type: %s", EMC_PROC_ERROR, "REPLAY_NOT_SET").
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public CurTotalsCountTopic getCurTotalsCountTopic() {
        return totalsCountTopic;
    }

    public CurTotalsTopic getCurTotalsTopic() {
        return totalsTopic;
    }

    public CurQuotationsTopic getCurQuotationsTopic() {
        return quotationsTopic;
    }

}
