/*
 * Serializes a CurTotalsCountRequest as the count branch of a CurTotalsApiRequest envelope,
 * together with the serial number passed in. CurTotalsApi routes each TOTALS_COUNT_REPLY back to
 * this topic.
 */
package kz.peldarix.iris.client.rx.api.curtotals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurtotals;

/**
 * Топик запросов количества записей сервиса CUR_TOTALS.
 */
public class CurTotalsCountTopic extends Topic<IrisApiCurtotals.CurTotalsCountRequest, IrisApiCurtotals.CurTotalsCountReply> {

    public CurTotalsCountTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurtotals.CurTotalsCountRequest message, long serial) {
        // The setter order is irrelevant, because a protobuf builder serializes fields by their
        // number.
        return IrisApi.CurTotalsApiRequest.newBuilder()
            .setCountRequest(message)
            .setSerialNum(serial)
            .build()
            .toByteArray();
    }

}
