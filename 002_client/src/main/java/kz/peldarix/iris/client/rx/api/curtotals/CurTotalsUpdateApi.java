package kz.peldarix.iris.client.rx.api.curtotals;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiCurtotals;

/**
 * Объект для получения обновлений по текущей сессии из сервиса CUR_TOTALS.
 * Обновления приходят без серийного номера, поэтому в топик передаётся 0.
 */
public class CurTotalsUpdateApi extends Api {
    
    private CurTotalsUpdateTopic curTotalsUpdateTopic = registerTopic(new CurTotalsUpdateTopic(this));

    public CurTotalsUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    /**
     * The update is sent bare, with no envelope or serial, so it is passed on with serial 0 and
     * parse errors propagate.
     */
    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        curTotalsUpdateTopic.processMessage(0, IrisApiCurtotals.CurTotalsUpdate.parseFrom(payload));
    }

    public CurTotalsUpdateTopic getCurTotalsUpdateTopic() {
        return curTotalsUpdateTopic;
    }
}
