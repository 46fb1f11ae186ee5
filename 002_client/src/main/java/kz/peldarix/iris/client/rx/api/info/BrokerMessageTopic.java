/*
 * Topic for broker message requests on the info API; InfoApi hands each BROKER_MESSAGE_REPLY, with
 * its serial number, to this topic.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class BrokerMessageTopic extends Topic<IrisApiInfo.BrokerMessageRequest, IrisApiInfo.BrokerMessageReply> {
    public BrokerMessageTopic(Api api) {
        super(api);
    }

    /**
     * Puts the request into the brokerMessageRequest field of the envelope, adds the serial, and
     * returns the encoded bytes.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.BrokerMessageRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setBrokerMessageRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
