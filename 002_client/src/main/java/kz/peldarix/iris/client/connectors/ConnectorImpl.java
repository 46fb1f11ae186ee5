/*
 * Builds one API object per server service when constructed and keeps them in a map keyed by each
 * service's input topic, so that getApiByTopic can route by topic. Subclasses supply every topic
 * and output queue name through the protected abstract getters and implement connect, isConnected,
 * subscribe, unsubscribe and sendMessage themselves. close and setTimeout go over every API in the
 * map, while the typed getters return the same instances held in final fields. The name getters
 * are called during this class's construction, so their results must not depend on subclass state
 * set later.
 */
package kz.peldarix.iris.client.connectors;

import java.util.HashMap;
import java.util.Map;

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
 * Базовая реализация подключения к серверу
 * Предоставляет доступ ко все сервисам
 *
 */
public abstract class ConnectorImpl implements Connector {

    /**
     * Filled only in the constructor, so the set of registered APIs is fixed afterwards. If two
     * getters return the same topic, the later put replaces the earlier API, which is then no
     * longer reached by close, setTimeout or getApiByTopic.
     */
    private final Map<String, Api> apiMap = new HashMap<>();


    /**
     * A field initializer runs before the constructor body, and both run before any subclass field
     * initializer or constructor, so getInfoOutputQueue and getInfoInputTopic must return values
     * that do not rely on subclass fields; the APIs built in the constructor below face the same
     * timing.
     */
    private final InfoApi infoApi  = new InfoApi(this,getInfoOutputQueue(),getInfoInputTopic());
    private final OpenInfoApi openInfoApi;
    private final DealsApi dealsApi;
    private final CurDealsApi curDealsApi;
    private final DealsUpdateApi dealsUpdateApi;
    private final CurOrderbookApi curOrderbookApi;
    private final CurOrderbookUpdateApi curOrderbookUpdateApi;
    private final OrderbookApi orderbookApi;
    private final OrderbookUpdateApi orderbookUpdateApi;
    private final GraphApi graphApi;
    private final SecsApi secsApi;
    private final CurGraphApi curGraphApi;
    private final RepoApi repoApi;
    private final IssuersApi issuersApi;
    private final IndicatorsApi indicatorsApi;
    private final TotalsApi totalsApi;
    private final TotalsUpdateApi totalsUpdateApi;
    private final CurTotalsApi curTotalsApi;
    private final CurTotalsUpdateApi curTotalsUpdateApi;
    private final OrdersApi ordersApi;
    private final CurOrdersApi curOrdersApi;
    private final RepoOrdersApi repoOrdersApi;
    private final NewsApi newsApi;
    private final WatchlistApi watchlistApi;
    private final WatchlistUpdateApi watchlistUpdateApi;
    /**
     * Each API receives this connector, its output queue and its input topic, then is registered
     * under that input topic. Every topic getter is called twice, once for the API and once as the
     * map key, so it must return the same value both times or the API would be filed under a key
     * other than the topic it was given.
     */
    public ConnectorImpl() {

        // The info API was already built by its field initializer, so only its registration is
        // left here.
        apiMap.put(getInfoInputTopic(), infoApi);
        openInfoApi = new OpenInfoApi(this,getOpenInfoOutputQueue(),getOpenInfoInputTopic());
        apiMap.put(getOpenInfoInputTopic(), openInfoApi);
        dealsApi  = new DealsApi(this,getDealsOutputQueue(),getDealsInputTopic());
        apiMap.put(getDealsInputTopic(), dealsApi);
        // Update APIs receive null as their output queue and only an input topic; the same pattern
        // repeats below for the order book, current order book, totals, current totals and
        // watchlist updates.
        dealsUpdateApi  = new DealsUpdateApi(this,null,getDealsUpdateInputTopic());
        apiMap.put(getDealsUpdateInputTopic(), dealsUpdateApi);
        curOrderbookApi  = new CurOrderbookApi(this,getCurOrderbookOutputQueue(),getCurOrderbookInputTopic());
        apiMap.put(getCurOrderbookInputTopic(), curOrderbookApi);
        curOrderbookUpdateApi  = new CurOrderbookUpdateApi(this,null,getCurOrderbookUpdateInputTopic());
        apiMap.put(getCurOrderbookUpdateInputTopic(), curOrderbookUpdateApi);
        graphApi  = new GraphApi(this,getGraphOutputQueue(),getGraphInputTopic());
        apiMap.put(getGraphInputTopic(), graphApi);
        secsApi  = new SecsApi(this,getSecsOutputQueue(),getSecsInputTopic());
        apiMap.put(getSecsInputTopic(), secsApi);
        orderbookApi  = new OrderbookApi(this,getOrderbookOutputQueue(),getOrderbookInputTopic());
        apiMap.put(getOrderbookInputTopic(), orderbookApi);
        orderbookUpdateApi  = new OrderbookUpdateApi(this,null,getOrderbookUpdateInputTopic());
        apiMap.put(getOrderbookUpdateInputTopic(), orderbookUpdateApi);
        curGraphApi  = new CurGraphApi(this,getCurGraphOutputQueue(),getCurGraphInputTopic());
        apiMap.put(getCurGraphInputTopic(), curGraphApi);
        repoApi  = new RepoApi(this,getRepoOutputQueue(),getRepoInputTopic());
        apiMap.put(getRepoInputTopic(), repoApi);
        issuersApi  = new IssuersApi(this,getIssuersOutputQueue(),getIssuersInputTopic());
        apiMap.put(getIssuersInputTopic(), issuersApi);
        indicatorsApi  = new IndicatorsApi(this,getIndicatorsOutputQueue(),getIndicatorsInputTopic());
        apiMap.put(getIndicatorsInputTopic(), indicatorsApi);
        totalsApi  = new TotalsApi(this,getTotalsOutputQueue(),getTotalsInputTopic());
        apiMap.put(getTotalsInputTopic(), totalsApi);
        totalsUpdateApi  = new TotalsUpdateApi(this,null,getTotalsUpdateInputTopic());
        apiMap.put(getTotalsUpdateInputTopic(), totalsUpdateApi);
        curTotalsApi  = new CurTotalsApi(this,getCurTotalsOutputQueue(),getCurTotalsInputTopic());
        apiMap.put(getCurTotalsInputTopic(), curTotalsApi);
        curTotalsUpdateApi  = new CurTotalsUpdateApi(this,null,getCurTotalsUpdateInputTopic());
        apiMap.put(getCurTotalsUpdateInputTopic(), curTotalsUpdateApi);
        curDealsApi  = new CurDealsApi(this,getCurDealsOutputQueue(),getCurDealsInputTopic());
        apiMap.put(getCurDealsInputTopic(), curDealsApi);
        ordersApi  = new OrdersApi(this,getOrdersOutputQueue(),getOrdersInputTopic());
        apiMap.put(getOrdersInputTopic(), ordersApi);
        curOrdersApi  = new CurOrdersApi(this,getCurOrdersOutputQueue(),getCurOrdersInputTopic());
        apiMap.put(getCurOrdersInputTopic(), curOrdersApi);
        repoOrdersApi  = new RepoOrdersApi(this,getRepoOrdersOutputQueue(),getRepoOrdersInputTopic());
        apiMap.put(getRepoOrdersInputTopic(), repoOrdersApi);
        newsApi  = new NewsApi(this,getNewsOutputQueue(),getNewsInputTopic());
        apiMap.put(getNewsInputTopic(), newsApi);
        watchlistApi  = new WatchlistApi(this,getWatchlistOutputQueue(),getWatchlistInputTopic());
        apiMap.put(getWatchlistInputTopic(), watchlistApi);
        watchlistUpdateApi  = new WatchlistUpdateApi(this,null,getWatchlistUpdateInputTopic());
        apiMap.put(getWatchlistUpdateInputTopic(), watchlistUpdateApi);


    }
    /**
     * Services with a request side have both an input topic and an output queue getter; update
     * services have only an input topic.
     */
    protected abstract String getInfoInputTopic();
    protected abstract String getInfoOutputQueue();

    protected abstract String getOpenInfoInputTopic();
    protected abstract String getOpenInfoOutputQueue();

    protected abstract String getDealsInputTopic();
    protected abstract String getDealsOutputQueue();

    /**
     * No output queue getter exists for this service; its API is given null in the constructor.
     */
    protected abstract String getDealsUpdateInputTopic();

    protected abstract String getCurOrderbookInputTopic();
    protected abstract String getCurOrderbookOutputQueue();

    protected abstract String getCurOrderbookUpdateInputTopic();

    protected abstract String getOrderbookInputTopic();
    protected abstract String getOrderbookOutputQueue();

    protected abstract String getOrderbookUpdateInputTopic();

    protected abstract String getGraphInputTopic();
    protected abstract String getGraphOutputQueue();

    protected abstract String getSecsInputTopic();
    protected abstract String getSecsOutputQueue();

    protected abstract String getCurGraphInputTopic();
    protected abstract String getCurGraphOutputQueue();

    protected abstract String getRepoInputTopic();
    protected abstract String getRepoOutputQueue();

    protected abstract String getIssuersInputTopic();
    protected abstract String getIssuersOutputQueue();

    protected abstract String getCurDealsInputTopic();
    protected abstract String getCurDealsOutputQueue();

    protected abstract String getOrdersInputTopic();
    protected abstract String getOrdersOutputQueue();

    protected abstract String getRepoOrdersInputTopic();
    protected abstract String getRepoOrdersOutputQueue();

    protected abstract String getCurOrdersInputTopic();
    protected abstract String getCurOrdersOutputQueue();

    protected abstract String getIndicatorsInputTopic();
    protected abstract String getIndicatorsOutputQueue();

    protected abstract String getTotalsInputTopic();
    protected abstract String getTotalsOutputQueue();

    protected abstract String getTotalsUpdateInputTopic();

    protected abstract String getCurTotalsInputTopic();
    protected abstract String getCurTotalsOutputQueue();

    protected abstract String getCurTotalsUpdateInputTopic();

    protected abstract String getNewsInputTopic();
    protected abstract String getNewsOutputQueue();

    protected abstract String getWatchlistInputTopic();
    protected abstract String getWatchlistOutputQueue();

    protected abstract String getWatchlistUpdateInputTopic();



    /**
     * Закрытие всех подключений и освобождение ресурсов
     */
    @Override
    public void close() {
        // Closes every registered API in the map's iteration order, which HashMap does not define;
        // an exception thrown by one API's close stops the loop and leaves the rest unclosed.
        apiMap.values().forEach(Api::close);
    }


    @Override
    public InfoApi getInfoApi() {
        // Returns the instance created at construction; the same object sits in apiMap, so close
        // and setTimeout on the connector reach it as well.
        return infoApi;
    }

    @Override
    public OpenInfoApi getOpenInfoApi() {
        return openInfoApi;
    }

    @Override
    public NewsApi getNewsApi() {
        return newsApi;
    }
    @Override
    public CurOrderbookApi getCurOrderbookApi() {
        return curOrderbookApi;
    }
    @Override
    public CurOrderbookUpdateApi getCurOrderbookUpdateApi() {
        return curOrderbookUpdateApi;
    }
    /**
     * 	Устанавливает таймаут для ожидания ответа для всех тем
     *	@param timeout таймаут запроса
     */
    @Override
    public void setTimeout(long timeout) {
        // Applies one timeout to every API in the map, for example 5000 reaches all 25 APIs when
        // all topics differ; an API displaced by a duplicate topic keeps its previous timeout.
        apiMap.values().forEach(api -> api.setTimeout(timeout));
    }

    @Override
    public Api getApiByTopic(String topic) {
        // Returns null for a topic no API was registered under; a null topic also finds nothing
        // unless some getter returned null, since HashMap accepts a null key.
        return apiMap.get(topic);
    }

    @Override
    public DealsApi getDealsApi() {
        return dealsApi;
    }

    @Override
    public OrdersApi getOrdersApi() {
        return ordersApi;
    }

    @Override
    public CurOrdersApi getCurOrdersApi() {
        return curOrdersApi;
    }

    @Override
    public RepoOrdersApi getRepoOrdersApi() {
        return repoOrdersApi;
    }

    @Override
    public DealsUpdateApi getDealsUpdateApi() {
        // This API was constructed with a null output queue, like the other update APIs.
        return dealsUpdateApi;
    }

    @Override
    public GraphApi getGraphApi() {
        return graphApi;
    }

    @Override
    public SecsApi getSecsApi() {
        return secsApi;
    }

    @Override
    public OrderbookApi getOrderbookApi() {
        // Holds the API for the orderbook request; its updates go through the separate update API
        // below, registered under its own input topic.
        return orderbookApi;
    }


    @Override
    public OrderbookUpdateApi getOrderbookUpdateApi() {
        // Built with a null output queue and registered under getOrderbookUpdateInputTopic.
        return orderbookUpdateApi;
    }

    @Override
    public CurGraphApi getCurGraphApi() {
        return curGraphApi;
    }

    @Override
    public RepoApi getRepoApi() {
        return repoApi;
    }

    @Override
    public IndicatorsApi getIndicatorsApi() {
        return indicatorsApi;
    }

    @Override
    public TotalsApi getTotalsApi() {
        return totalsApi;
    }

    @Override
    public IssuersApi getIssuersApi() {
        return issuersApi;
    }

    @Override
    public TotalsUpdateApi getTotalsUpdateApi() {
        // Built with a null output queue; registered under its own input topic, separate from the
        // totals API.
        return totalsUpdateApi;
    }

    @Override
    public CurDealsApi getCurDealsApi() {
        return curDealsApi;
    }

    @Override
    public CurTotalsApi getCurTotalsApi() {
        return curTotalsApi;
    }

    @Override
    public CurTotalsUpdateApi getCurTotalsUpdateApi() {
        // Built with a null output queue and registered under getCurTotalsUpdateInputTopic.
        return curTotalsUpdateApi;
    }

    @Override
    public WatchlistApi getWatchlistApi() {
        return watchlistApi;
    }

    @Override
    public WatchlistUpdateApi getWatchlistUpdateApi() {
        // The last API registered in the constructor, also with a null output queue.
        return watchlistUpdateApi;
    }


}
