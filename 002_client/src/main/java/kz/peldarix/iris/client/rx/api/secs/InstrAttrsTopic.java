/*
 * Builds the outgoing bytes for instrument attribute requests by wrapping an InstrAttrsRequest and
 * its serial number in a SecsApiRequest and serializing it. SecsApi hands INSTR_ATTRS_REPLY
 * replies back to this topic.
 */
package kz.peldarix.iris.client.rx.api.secs;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiSecs;

public class InstrAttrsTopic extends Topic<IrisApiSecs.InstrAttrsRequest, IrisApiSecs.InstrAttrsReply> {

    public InstrAttrsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiSecs.InstrAttrsRequest request, long serial) {
        return IrisApi.SecsApiRequest.newBuilder()
                .setInstrAttrsRequest(request)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }
}
