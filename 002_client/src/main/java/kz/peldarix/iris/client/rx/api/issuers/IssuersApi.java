/*
 * Decodes replies from the issuers service and hands each one, with its serial number, to the
 * topic that matches its reply kind. The two topics put outgoing issuer and issuer-attribute
 * requests into one shared issuers request envelope. Both topics are created and registered while
 * the instance is built, so the getters return the same objects that receive replies.
 */
package kz.peldarix.iris.client.rx.api.issuers;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class IssuersApi extends Api {

    private IssuersAttrsTopic issuersAttrsTopic = registerTopic(new IssuersAttrsTopic(this));
    private IssuersTopic issuersTopic = registerTopic(new IssuersTopic(this));

    public IssuersApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] raw) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which leaves this
        // method before any topic or error handler is called.
        IrisApi.IssuersApiReply apiReply = IrisApi.IssuersApiReply.parseFrom(raw);
        if(apiReply.getReplayCase() == IrisApi.IssuersApiReply.ReplayCase.ISSUERS_REPLY) {
            this.issuersTopic.processMessage(apiReply.getSerialNum(), apiReply.getIssuersReply());
        } else if(apiReply.getReplayCase() == IrisApi.IssuersApiReply.ReplayCase.ISSUER_ATTRS_REPLY) {
            this.issuersAttrsTopic.processMessage(apiReply.getSerialNum(), apiReply.getIssuerAttrsReply());
        } else if (apiReply.getReplayCase() == IrisApi.IssuersApiReply.ReplayCase.ERROR_MESSAGE) {
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // Covers the unset case and any other case value by reporting a processing error,
            // passing the case name, such as REPLAY_NOT_SET, for the %s placeholder.
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public IssuersAttrsTopic getIssuersAttrsTopic() {
        return this.issuersAttrsTopic;
    }

    public IssuersTopic getIssuersTopic() {
        return this.issuersTopic;
    }

}
