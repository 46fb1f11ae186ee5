/*
 * Receives bare CurOrderbookUpdate messages, with no reply envelope and no case to check. It hands
 * each one to its single update topic.
 */
package kz.peldarix.iris.client.rx.api.curorderbook;

import com.google.protobuf.InvalidProtocolBufferException;

import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.model.IrisApiCurorderbook;

/**
 * Объект для получения обновлений по текущей сессии из сервиса CUR_ORDERBOOK.
 * Обновления приходят без серийного номера, поэтому в топик передаётся 0.
 */
public class CurOrderbookUpdateApi extends Api {
    
    private CurOrderbookUpdateTopic curOrderbookUpdateTopic = registerTopic(new CurOrderbookUpdateTopic(this));

    public CurOrderbookUpdateApi(Connector connector, String outputQueue, String inputTopic) {
        super(connector, outputQueue, inputTopic);
    }

    @Override
    public void processMessage(byte[] payload) throws InvalidProtocolBufferException {
        // The payload is parsed directly as the update type rather than as an API reply. If the
        // parse fails, the exception propagates before the topic sees anything.
        curOrderbookUpdateTopic.processMessage(0, IrisApiCurorderbook.CurOrderbookUpdate.parseFrom(payload));
    }

    public CurOrderbookUpdateTopic getCurOrderbookUpdateTopic() {
        return curOrderbookUpdateTopic;
    }
}
