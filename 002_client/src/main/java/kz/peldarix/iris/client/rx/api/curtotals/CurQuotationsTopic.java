/*
 * Serializes a CurQuotationsRequest as the quotations branch of a CurTotalsApiRequest envelope,
 * together with the given serial number. CurTotalsApi routes each QUOTATIONS_REPLY back to this
 * topic.
 */
package kz.peldarix.iris.client.rx.api.curtotals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiCurtotals;

/**
 * Топик запросов котировок сервиса CUR_TOTALS.
 */
public class CurQuotationsTopic extends Topic<IrisApiCurtotals.CurQuotationsRequest, IrisApiCurtotals.CurQuotationsReply> {

    public CurQuotationsTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurtotals.CurQuotationsRequest message, long serial) {
        // This shares the CurTotalsApiRequest envelope with the totals and count topics. Only the
        // branch that is set tells them apart.
        return IrisApi.CurTotalsApiRequest.newBuilder()
                .setQuotationsRequest(message)
                .setSerialNum(serial)
                .build()
                .toByteArray();
    }

}
