/*
 * Receives pushed deal updates and passes each one to a single topic. The topic is created and
 * registered in the constructor body after the Api constructor has run.
 */
package kz.peldarix.iris.client.rx.api.deals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiDeals;

public class DealsUpdateApi extends Api{
    private DealsUpdateTopic dealsUpdateTopic;

    public DealsUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
        dealsUpdateTopic = registerTopic(new DealsUpdateTopic(this));
    }

    public void processMessage(byte[] message) throws InvalidProtocolBufferException {
        // The bytes are parsed directly as a DealsUpdate with no envelope, so no serial number is
        // available and 0 is passed instead.
        dealsUpdateTopic.processMessage(0L, IrisApiDeals.DealsUpdate.parseFrom(message));
    }

    public DealsUpdateTopic getDealsUpdateTopic() {
        return dealsUpdateTopic;
    }
}
