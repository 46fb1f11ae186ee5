/*
 * Carries CurTotalsUpdate messages, which CurTotalsUpdateApi delivers with serial 0. The request
 * and reply types are the same update message.
 */
package kz.peldarix.iris.client.rx.api.curtotals;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.model.IrisApiCurtotals;

/**
 * Интерфейс работы с broadcast-топиком для обновлений сессии
 */
public class CurTotalsUpdateTopic extends Topic<IrisApiCurtotals.CurTotalsUpdate, IrisApiCurtotals.CurTotalsUpdate> {

    public CurTotalsUpdateTopic(Api api) {
        super(api);
    }

    @Override
    protected byte[] buildMessage(IrisApiCurtotals.CurTotalsUpdate message, long serial) {
        // Builds no outgoing bytes for this update topic.
        return null;
    }

}
