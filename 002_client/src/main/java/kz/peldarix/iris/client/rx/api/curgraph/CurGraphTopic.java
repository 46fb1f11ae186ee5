/*
 * Serializes a CurGraphRequest inside a CurGraphApiRequest envelope that also carries the serial
 * number it is given. The matching CurGraphReply arrives at this topic through
 * CurGraphApi.processMessage under the serial number found in the reply envelope.
 */
package kz.peldarix.iris.client.rx.api.curgraph;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurgraph;

/**
 * Топик API CUR_GRAPH
 */
public class CurGraphTopic extends Topic<IrisApiCurgraph.CurGraphRequest, IrisApiCurgraph.CurGraphReply> {

    public CurGraphTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurgraph.CurGraphRequest message, long serial) {
        return IrisApi.CurGraphApiRequest.newBuilder()
                .setSerialNum(serial)
                .setRequest(message)
                .build()
                .toByteArray();
    }

}
