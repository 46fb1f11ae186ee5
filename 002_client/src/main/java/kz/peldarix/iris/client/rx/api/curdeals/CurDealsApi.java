/*
 * CurDealsApi decodes each reply as a CurDealsApiReply and uses its oneof case to choose among
 * three registered topics: count, deals and export. Error replies go to every topic, and an
 * unrecognized case becomes a processing error for that serial.
 */
package kz.peldarix.iris.client.rx.api.curdeals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class CurDealsApi extends Api {

    /**
     * Each topic is registered with the base class so close, setTimeout and processError reach it.
     */
    private final CurDealsCountTopic countTopic;
    private final CurDealsTopic curDealsTopic;
    private final CurDealsExportTopic curDealsExportTopic;

    public CurDealsApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        // Registration order here is the order in which close and error delivery visit the topics.
        this.countTopic = registerTopic(new CurDealsCountTopic(this));
        this.curDealsTopic = registerTopic(new CurDealsTopic(this));
        this.curDealsExportTopic = registerTopic(new CurDealsExportTopic(this));
    }

    @Override
    public void processMessage(byte[] messageBytes) throws InvalidProtocolBufferException {
        IrisApi.CurDealsApiReply apiReply = IrisApi.CurDealsApiReply.parseFrom(messageBytes);
        // The serial comes from the reply envelope, and the topic holding the pending send with
        // that serial picks the reply up.
        if (apiReply.getReplayCase() == IrisApi.CurDealsApiReply.ReplayCase.DEALS_REPLY) {
            curDealsTopic.processMessage(apiReply.getSerialNum(), apiReply.getDealsReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurDealsApiReply.ReplayCase.DEALS_COUNT_REPLY) {
            countTopic.processMessage(apiReply.getSerialNum(), apiReply.getDealsCountReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurDealsApiReply.ReplayCase.EXPORT_REPLY) {
            curDealsExportTopic.processMessage(apiReply.getSerialNum(), apiReply.getExportReply());
        } else if (apiReply.getReplayCase() == IrisApi.CurDealsApiReply.ReplayCase.ERROR_MESSAGE) {
            // Error replies are sent to every topic; only a send waiting on this serial reacts.
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // Any other case, including the unset oneof, becomes an EMC_PROC_ERROR whose text
            // names the case, such as "Bad reply type: REPLAY_NOT_SET".
            processError(apiReply.getSerialNum(),
                    "Bad reply type: %s",
                    IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR,
                    apiReply.getReplayCase().toString());
        }
    }

    public CurDealsCountTopic getCountTopic() {
        return countTopic;
    }

    public CurDealsTopic getCurDealsTopic() {
        return curDealsTopic;
    }

    public CurDealsExportTopic getCurDealsExportTopic() {
        return curDealsExportTopic;
    }
}
