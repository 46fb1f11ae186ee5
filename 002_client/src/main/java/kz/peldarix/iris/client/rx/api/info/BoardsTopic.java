/*
 * Topic for boards requests and replies on the info API; InfoApi routes each BOARDS_REPLY back
 * here together with its serial number.
 */
package kz.peldarix.iris.client.rx.api.info;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiInfo;

public class BoardsTopic extends Topic<IrisApiInfo.BoardsRequest, IrisApiInfo.BoardsReply> {
    public BoardsTopic(Api api) {
        super(api);
    }

    /**
     * Wraps the request in an InfoApiRequest envelope stamped with the serial and serializes it to
     * bytes.
     */
    @Override
    protected byte[] buildMessage(IrisApiInfo.BoardsRequest request, long serial) {
        return IrisApi.InfoApiRequest.newBuilder().setBoardsRequest(request).setSerialNum(serial).build().toByteArray();
    }
}
