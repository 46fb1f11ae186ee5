/*
 * Serializes a CurOrderbookRequest into a CurOrderbookApiRequest envelope together with the serial
 * number passed in. Replies of type CurOrderbookReply come back to this topic through
 * CurOrderbookApi.
 */
package kz.peldarix.iris.client.rx.api.curorderbook;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurorderbook;

/**
 * Топик запросов стакана сервиса CUR_ORDERBOOK.
 */
public class CurOrderbookTopic extends Topic<IrisApiCurorderbook.CurOrderbookRequest, IrisApiCurorderbook.CurOrderbookReply> {

    public CurOrderbookTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurorderbook.CurOrderbookRequest message, long serial) {
        // The serial number goes into the envelope next to the request. The reply envelope's
        // serial is what CurOrderbookApi passes back to this topic.
        return IrisApi.CurOrderbookApiRequest.newBuilder()
                .setSerialNum(serial)
                .setRequest(message)
                .build()
                .toByteArray();
    }

}
