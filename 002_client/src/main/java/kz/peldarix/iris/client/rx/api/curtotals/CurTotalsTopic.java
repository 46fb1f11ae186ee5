/*
 * Serializes a CurTotalsRequest as the totals branch of a CurTotalsApiRequest envelope, together
 * with the serial number passed in. CurTotalsApi routes each TOTALS_REPLY back to this topic.
 */
package kz.peldarix.iris.client.rx.api.curtotals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurtotals;

/**
 * Топик запросов записей сервиса CUR_TOTALS.
 */
public class CurTotalsTopic extends Topic<IrisApiCurtotals.CurTotalsRequest, IrisApiCurtotals.CurTotalsReply> {

    public CurTotalsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurtotals.CurTotalsRequest message, long serial) {
        // The serial number set here comes back in the reply envelope, which CurTotalsApi uses for
        // dispatch.
        return IrisApi.CurTotalsApiRequest.newBuilder()
                .setTotalsRequest(message)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
