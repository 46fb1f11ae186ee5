/*
 * Routes replies to orders queries. Each payload is parsed as an OrdersApiReply, and its reply
 * case selects the list, count or export topic, all three created and registered in the
 * constructor. Server error messages and unknown cases both go to processError. Errors are passed
 * as received, while unknown cases are reported as EMC_PROC_ERROR with the case name.
 */
package kz.peldarix.iris.client.rx.api.orders;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;

public class OrdersApi extends Api {
    private final OrdersCountTopic ordersCountTopic;
    private final OrdersTopic ordersTopic;
    private final OrdersExportTopic ordersExportTopic;

    public OrdersApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        // registerTopic hands back the topic it was given, so processMessage and the getters below
        // reach the same registered instance.
        ordersCountTopic = registerTopic(new OrdersCountTopic(this));
        ordersTopic = registerTopic(new OrdersTopic(this));
        ordersExportTopic = registerTopic(new OrdersExportTopic(this));
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        IrisApi.OrdersApiReply ordersApiReply = IrisApi.OrdersApiReply.parseFrom(payload);
        // The checks run in the order orders, count, export, error. A reply has at most one case
        // set, so this order does not change which branch is taken.
        if (ordersApiReply.getReplayCase() == IrisApi.OrdersApiReply.ReplayCase.ORDERS_REPLY) {
            ordersTopic.processMessage(ordersApiReply.getSerialNum(), ordersApiReply.getOrdersReply());
        } else if (ordersApiReply.getReplayCase() == IrisApi.OrdersApiReply.ReplayCase.ORDERS_COUNT_REPLY) {
            ordersCountTopic.processMessage(ordersApiReply.getSerialNum(), ordersApiReply.getOrdersCountReply());
        } else if (ordersApiReply.getReplayCase() == IrisApi.OrdersApiReply.ReplayCase.EXPORT_REPLY) {
            ordersExportTopic.processMessage(ordersApiReply.getSerialNum(), ordersApiReply.getExportReply());
        } else if (ordersApiReply.getReplayCase() == IrisApi.OrdersApiReply.ReplayCase.ERROR_MESSAGE) {
            // The server's error message is passed through unchanged with the reply's serial
            // number.
            processError(ordersApiReply.getSerialNum(), ordersApiReply.getErrorMessage());
        } else {
            // An empty payload parses to a reply with no case set, so REPLAY_NOT_SET becomes the
            // reported type.
            processError(ordersApiReply.getSerialNum(), "Bad reply type: %s", IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR, ordersApiReply.getReplayCase().toString());
        }
    }

    public OrdersCountTopic getOrdersCountTopic() {
        return ordersCountTopic;
    }

    public OrdersTopic getOrdersTopic() {
        return ordersTopic;
    }

    public OrdersExportTopic getOrdersExportTopic() {
        return ordersExportTopic;
    }
}
