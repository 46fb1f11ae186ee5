/*
 * Builds the outgoing bytes for instrument requests by wrapping an InstrumentsRequest and its
 * serial in a SecsApiRequest via setInstrumentRequest and serializing it. SecsApi hands
 * INSTRUMENT_REPLY replies back here.
 */
package kz.peldarix.iris.client.rx.api.secs;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiSecs;

public class InstrumentTopic extends Topic<IrisApiSecs.InstrumentsRequest, IrisApiSecs.InstrumentsReply> {

    public InstrumentTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiSecs.InstrumentsRequest request, long serial) {
        return IrisApi.SecsApiRequest.newBuilder()
                .setInstrumentRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
