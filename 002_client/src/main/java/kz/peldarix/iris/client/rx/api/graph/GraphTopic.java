/*
 * Serializes graph requests into a GraphApiRequest envelope that carries the serial number. It
 * prints the bytes of every request as hex to standard output before returning them.
 */
package kz.peldarix.iris.client.rx.api.graph;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiGraph;

public class GraphTopic extends Topic<IrisApiGraph.GraphRequest, IrisApiGraph.GraphReply> {
    public GraphTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiGraph.GraphRequest message, long serialNum) {
        byte[] bytes = IrisApi.GraphApiRequest.newBuilder().setSerialNum(serialNum).setGraphRequest(message).build().toByteArray();

        System.out.println(hex(bytes));
        return bytes;
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space, so {8, -1} becomes "08 FF
     * " and an empty array gives an empty string.
     */
    public static String hex(byte[] bytes)
    {
        StringBuilder result = new StringBuilder();
        for (byte aByte : bytes) {
            result.append(String.format("%02X ", aByte));
        }
        return result.toString();
    }
}
