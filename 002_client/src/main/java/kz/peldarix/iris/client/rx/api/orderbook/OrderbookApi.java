/*
 * Parses each payload as an OrderbookApiReply and dispatches on its reply case. An orderbook reply
 * goes to the single OrderbookTopic, and a server error message goes to processError with its
 * serial. Anything else is reported as a processing error.
 */
package kz.peldarix.iris.client.rx.api.orderbook;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class OrderbookApi extends Api {
    private final OrderbookTopic orderbookTopic;

    public OrderbookApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        this.orderbookTopic = registerTopic(new OrderbookTopic(this));
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        IrisApi.OrderbookApiReply apiReply = IrisApi.OrderbookApiReply.parseFrom(payload);

        if (apiReply.getReplayCase() == IrisApi.OrderbookApiReply.ReplayCase.ORDERBOOK_REPLY) {
            orderbookTopic.processMessage(apiReply.getSerialNum(), apiReply.getOrderbookReply());
        } else if (apiReply.getReplayCase() == IrisApi.OrderbookApiReply.ReplayCase.ERROR_MESSAGE) {
            // The error message is forwarded as received, together with the reply's serial number,
            // rather than being rebuilt with a local error code.
            processError(apiReply.getSerialNum(), apiReply.getErrorMessage());
        } else {
            // This branch also covers REPLAY_NOT_SET, for example from an empty payload. That case
            // name is put into the "Bad reply type" text with code EMC_PROC_ERROR.
            processError(apiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, apiReply.getReplayCase().toString());
        }
    }

    public OrderbookTopic getOrderbookTopic() {
        return orderbookTopic;
    }
}
