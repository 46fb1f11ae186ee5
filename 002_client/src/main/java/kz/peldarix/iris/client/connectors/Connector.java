package kz.peldarix.iris.client.connectors;

import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.curdeals.CurDealsApi;
import kz.peldarix.iris.client.rx.api.curgraph.CurGraphApi;
import kz.peldarix.iris.client.rx.api.curorderbook.CurOrderbookApi;
import kz.peldarix.iris.client.rx.api.curorderbook.CurOrderbookUpdateApi;
import kz.peldarix.iris.client.rx.api.curorders.CurOrdersApi;
import kz.peldarix.iris.client.rx.api.curtotals.CurTotalsApi;
import kz.peldarix.iris.client.rx.api.curtotals.CurTotalsUpdateApi;
import kz.peldarix.iris.client.rx.api.deals.DealsApi;
import kz.peldarix.iris.client.rx.api.deals.DealsUpdateApi;
import kz.peldarix.iris.client.rx.api.graph.GraphApi;
import kz.peldarix.iris.client.rx.api.indicators.IndicatorsApi;
import kz.peldarix.iris.client.rx.api.info.InfoApi;
import kz.peldarix.iris.client.rx.api.issuers.IssuersApi;
import kz.peldarix.iris.client.rx.api.news.NewsApi;
import kz.peldarix.iris.client.rx.api.openInfo.OpenInfoApi;
import kz.peldarix.iris.client.rx.api.orderbook.OrderbookApi;
import kz.peldarix.iris.client.rx.api.orderbook.OrderbookUpdateApi;
import kz.peldarix.iris.client.rx.api.orders.OrdersApi;
import kz.peldarix.iris.client.rx.api.repo.RepoApi;
import kz.peldarix.iris.client.rx.api.repoorders.RepoOrdersApi;
import kz.peldarix.iris.client.rx.api.secs.SecsApi;
import kz.peldarix.iris.client.rx.api.totals.TotalsApi;
import kz.peldarix.iris.client.rx.api.totals.TotalsUpdateApi;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistApi;
import kz.peldarix.iris.client.rx.api.watchlist.WatchlistUpdateApi;

/**
 * Интерфейс для работы с сервером по разным протоколам
 * Предоставляет доступ ко все сервисам
 *
 */
public interface Connector {
    /**
     * Подключение к серверу
     * @return true, если подключение успешно, false- если нет
     */
    boolean connect();
    /**
     * Проверка, подключен-ли клиент или нет
     * @return true, если подключение успешно, false- если нет
     */
    boolean isConnected();
    /**
     * Закрытие всех подключений и освобождение ресурсов
     */
    void close();

    /**
     * 	Устанавливает таймаут для ожидания ответа для всех тем
     *	@param timeout таймаут запроса
     */
    void setTimeout(long timeout);

    /**
     *	Подписывается на топик, по которому прислут данные
     *  @param topic Тема для метода send
     *	@throws Exception при ошибка подписки
     */
    void subscribe(String topic) throws Exception;


    /**
     *	Отписывает от топика по которому присылают данные
     *  @param topic Тема для метода send
     *	@throws Exception при ошибка отписки
     */
    void unsubscribe(String topic) throws Exception;

    /**
     * Отправка сообщения.
     * @param topic Тема для метода send
     * @param message Сообщение
     * @throws Exception при ошибка публикации
     */
    void sendMessage(String topic, byte[] message) throws Exception;

    /**
     *  Возвращает API по его topic
     * @param topic тема
     * @return API
     */
    Api getApiByTopic(String topic);


    /**
     * Вызывает аналог метода info
     * @return API аналог метода info
     */
    InfoApi getInfoApi();

    /**
     * Вызывает аналог метода openinfo
     * @return API аналог метода openinfo
     */
    OpenInfoApi getOpenInfoApi();

    /**
     * Вызывает аналог метода deals
     * @return API аналог метода deals
     */
    DealsApi getDealsApi();

    /**
     * Вызывает аналог метода orders
     * @return API аналог метода orders
     */
    OrdersApi getOrdersApi();

    /**
     * Вызывает аналог метода curorders
     * @return API аналог метода curorders
     */
    CurOrdersApi getCurOrdersApi();

    /**
     * Вызывает аналог метода curdeals
     * @return API аналог метода curdeals
     */
    CurDealsApi getCurDealsApi();

    /**
     * Вызывает аналог метода subdeals
     * @return API аналог метода subdeals
     */
    DealsUpdateApi getDealsUpdateApi();

    /**
     * Вызывает аналог метода graph
     * @return API аналог метода graph
     */
    GraphApi getGraphApi();


    /**
     * Вызывает аналог метода curgraph
     * @return API аналог метода curgraph
     */
    CurGraphApi getCurGraphApi();


    /**
     * Вызывает аналог метода curorderbook
     * @return API аналог метода curorderbook
     */
    CurOrderbookApi getCurOrderbookApi();

    /**
     * Вызывает аналог метода suborderbook
     * @return API аналог метода suborderbook
     */
    CurOrderbookUpdateApi getCurOrderbookUpdateApi();

    /**
     * Вызывает аналог метода securities
     * @return API аналог метода securities
     */
    SecsApi getSecsApi();

    /**
     * Вызывает аналог метода orderbook
     * @return API аналог метода orderbook
     */
    OrderbookApi getOrderbookApi();

    /**
     * Вызывает аналог метода suborders
     * @return API аналог метода suborders
     */
    OrderbookUpdateApi getOrderbookUpdateApi();

    /**
     * Вызывает аналог метода repo
     * @return API аналог метода repo
     */
    RepoApi getRepoApi();

    /**
     * Вызывает аналог метода reporders
     * @return API аналог метода reporders
     */
    RepoOrdersApi getRepoOrdersApi();


    /**
     * Вызывает аналог метода issuers
     * @return API аналог метода issuers
     */
    IssuersApi getIssuersApi();


    /**
     * Вызывает аналог метода indicators
     * @return API аналог метода indicators
     */
    IndicatorsApi getIndicatorsApi();



    /**
     * Вызывает аналог метода totals
     * @return API аналог метода totals
     */
    TotalsApi getTotalsApi();


    /** Вызывает аналог метода subtotals
     * @return API аналог метода subtotals
     */
    TotalsUpdateApi getTotalsUpdateApi();


    /**
     * Вызывает аналог метода curtotals
     * @return API аналог метода curtotals
     */
    CurTotalsApi getCurTotalsApi();


    /**
     * Вызывает аналог метода subcurtotals
     * @return API аналог метода subcurtotals
     */
    CurTotalsUpdateApi getCurTotalsUpdateApi();


    /**
     * Вызывает аналог метода news
     * @return API аналог метода news
     */
    NewsApi getNewsApi();

    /**
     * Вызывает аналог метода watchlist
     * @return API аналог метода watchlist
     */
    WatchlistApi getWatchlistApi();


    /** Вызывает аналог метода subwatchlist
     * @return API аналог метода subwatchlist
     */
    WatchlistUpdateApi getWatchlistUpdateApi();

}
