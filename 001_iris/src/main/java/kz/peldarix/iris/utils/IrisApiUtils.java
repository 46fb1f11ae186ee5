package kz.peldarix.iris.utils;

import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_BAD_PARAMS;
import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_PROC_ERROR;
import static kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode.EMC_UNKNOWN;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.function.BiConsumer;

import kz.peldarix.iris.exceptions.IrisApiException;
import kz.peldarix.iris.model.IrisApiBase;
import kz.peldarix.iris.model.IrisApiBase.Date;
import kz.peldarix.iris.model.IrisApiBase.DatePeriod;
import kz.peldarix.iris.model.IrisApiBase.DateTime;
import kz.peldarix.iris.model.IrisApiBase.ErrorMessage;
import kz.peldarix.iris.model.IrisApiBase.ErrorMessageCode;
import kz.peldarix.iris.model.IrisApiBase.Language;
import kz.peldarix.iris.model.IrisApiBase.Month;
import kz.peldarix.iris.model.IrisApiBase.MonthPeriod;
import kz.peldarix.iris.model.IrisApiBase.Quarter;
import kz.peldarix.iris.model.IrisApiBase.QuarterPeriod;
import kz.peldarix.iris.model.IrisApiBase.Range;
import kz.peldarix.iris.model.IrisApiBase.Time;
import kz.peldarix.iris.model.IrisApiBase.TotalsPeriod;
import kz.peldarix.iris.model.IrisApiBase.Week;
import kz.peldarix.iris.model.IrisApiBase.WeekPeriod;
import kz.peldarix.iris.model.IrisApiBase.Year;
import kz.peldarix.iris.model.IrisApiBase.YearPeriod;
import kz.peldarix.iris.model.IrisApiDeals.DealType;
import kz.peldarix.iris.model.IrisApiDeals.DealsBaseFilter;
import kz.peldarix.iris.model.IrisApiGraph.GraphRequest;
import kz.peldarix.iris.model.IrisApiGraph.HeatmapDepth;
import kz.peldarix.iris.model.IrisApiGraph.HeatmapRequest;
import kz.peldarix.iris.model.IrisApiGraph.HeatmapType;
import kz.peldarix.iris.model.IrisApiIndicators.IndChangeRequest;
import kz.peldarix.iris.model.IrisApiSecs;
import kz.peldarix.iris.model.IrisApiSecs.InstrumentsFilter;

/**
 * Set of utilities to make IrisApi constructions more easier.<br>
 * These methods may be useful for API clients as well as for the server implementation.
 */
public class IrisApiUtils {

    /**
     * Generic prefix for JNDI location of JMS destinations.
     */
    public static final String JAVA_PREFIX = "java:/";

    /**
     * <p>
     * Generic prefix for JMS destinations (queues and topics) names within the IRIS site.
     * </p>
     * <p>
     * "jms" prefix is used in JNDI names such as "jms/queue/iris/Main".
     */
    public static final String JMS_PREFIX = "jms/";

    /**
     * DESTINATION_NAME to obtain current deals (usable from java clients on the IRIS site).
     */
    public static final String CUR_DEALS_API_QUEUE_MQTT = "jms/queue/iris/CurDeals";
    /**
     * Each JMS name is the MQTT name prefixed with JAVA_PREFIX, for example
     * "java:/jms/queue/iris/CurDeals".
     */
    public static final String CUR_DEALS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/CurDeals";
    public static final String CUR_DEALS_API_QUEUE_CORE
            = CUR_DEALS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current deals messages for one client (java).
     */
    public static final String CUR_DEALS_CLIENT_TOPIC_MQTT = "jms/topic/iris/CurDeals/client";
    public static final String CUR_DEALS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurDeals/client";
    public static final String CUR_DEALS_CLIENT_TOPIC_CORE
            = CUR_DEALS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current deals messages to all external MQTT clients as well as to all java clients.
     */
    public static final String CUR_DEALS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/CurDeals/broadcast";
    /**
     * The remote name is the broadcast topic without the "jms/" prefix, even though the constant
     * is named CLIENT.
     */
    public static final String CUR_DEALS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/CurDeals/broadcast";
    public static final String CUR_DEALS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurDeals/broadcast";
    public static final String CUR_DEALS_BROADCAST_TOPIC_CORE
            = CUR_DEALS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain deals (usable from java clients on the IRIS site).
     */
    public static final String DEALS_API_QUEUE_MQTT = "jms/queue/iris/Deals";
    public static final String DEALS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Deals";
    public static final String DEALS_API_QUEUE_CORE
            = DEALS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast deals messages for one client (java).
     */
    public static final String DEALS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Deals/client";
    public static final String DEALS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Deals/client";
    public static final String DEALS_CLIENT_TOPIC_CORE
            = DEALS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast deals messages to all external MQTT clients as well as to all java clients.
     */
    public static final String DEALS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Deals/broadcast";
    public static final String DEALS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Deals/broadcast";
    public static final String DEALS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Deals/broadcast";
    public static final String DEALS_BROADCAST_TOPIC_CORE
            = DEALS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain news (usable from java clients on the IRIS site).
     */
    public static final String NEWS_API_QUEUE_MQTT = "jms/queue/iris/News";
    public static final String NEWS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/News";
    public static final String NEWS_API_QUEUE_CORE
            = NEWS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast news messages for one client (java).
     */
    public static final String NEWS_CLIENT_TOPIC_MQTT = "jms/topic/iris/News/client";
    public static final String NEWS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/News/client";
    public static final String NEWS_CLIENT_TOPIC_CORE
            = NEWS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast news messages to all external MQTT clients as well as to all java clients.
     */
    public static final String NEWS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/News/broadcast";
    public static final String NEWS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/News/broadcast";
    public static final String NEWS_BROADCAST_TOPIC_CORE
            = NEWS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain indicators (usable from java clients on the IRIS site).
     */
    public static final String INDICATORS_API_QUEUE_MQTT = "jms/queue/iris/Indicators";
    public static final String INDICATORS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Indicators";
    public static final String INDICATORS_API_QUEUE_CORE
            = INDICATORS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast indicators messages for one client (java).
     */
    public static final String INDICATORS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Indicators/client";
    public static final String INDICATORS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Indicators/client";
    public static final String INDICATORS_CLIENT_TOPIC_CORE
            = INDICATORS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast indicators messages to all external MQTT clients as well as to all java clients.
     */
    public static final String INDICATORS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Indicators/broadcast";
    public static final String INDICATORS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Indicators/broadcast";
    public static final String INDICATORS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Indicators/broadcast";
    public static final String INDICATORS_BROADCAST_TOPIC_CORE
            = INDICATORS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain deals from RepoMart (usable from java clients on the IRIS site).
     */
    public static final String REPO_API_QUEUE_MQTT = "jms/queue/iris/Repo";
    public static final String REPO_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Repo";
    public static final String REPO_API_QUEUE_CORE
            = REPO_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast deals messages from RepoMart for one client (java).
     */
    public static final String REPO_CLIENT_TOPIC_MQTT = "jms/topic/iris/Repo/client";
    public static final String REPO_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Repo/client";
    public static final String REPO_CLIENT_TOPIC_CORE
            = REPO_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast deals messages from RepoMart to all external MQTT clients as well as to all java clients.
     */
    public static final String REPO_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Repo/broadcast";
    public static final String REPO_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Repo/broadcast";
    public static final String REPO_BROADCAST_TOPIC_CORE
            = REPO_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain current orders (usable from java clients on the IRIS site).
     */
    public static final String CUR_ORDERS_API_QUEUE_MQTT = "jms/queue/iris/CurOrders";
    public static final String CUR_ORDERS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/CurOrders";
    public static final String CUR_ORDERS_API_QUEUE_CORE
            = CUR_ORDERS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current orders messages for one client (java).
     */
    public static final String CUR_ORDERS_CLIENT_TOPIC_MQTT = "jms/topic/iris/CurOrders/client";
    public static final String CUR_ORDERS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurOrders/client";
    public static final String CUR_ORDERS_CLIENT_TOPIC_CORE
            = CUR_ORDERS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current orders messages to all external MQTT clients as well as to all java clients.
     */
    public static final String CUR_ORDERS_BROADCAST_TOPIC_JMS_REMOTE = "topic/iris/CurOrders/broadcast";
    public static final String CUR_ORDERS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/CurOrders/broadcast";
    public static final String CUR_ORDERS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurOrders/broadcast";
    public static final String CUR_ORDERS_BROADCAST_TOPIC_CORE
            = CUR_ORDERS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain orders (usable from java clients on the IRIS site).
     */
    public static final String ORDERS_API_QUEUE_MQTT = "jms/queue/iris/Orders";
    public static final String ORDERS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Orders";
    public static final String ORDERS_API_QUEUE_CORE
            = ORDERS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages for one client (java).
     */
    public static final String ORDERS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Orders/client";
    public static final String ORDERS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Orders/client";
    public static final String ORDERS_CLIENT_TOPIC_CORE
            = ORDERS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages to all external MQTT clients as well as to all java clients.
     */
    public static final String ORDERS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Orders/broadcast";
    public static final String ORDERS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Orders/broadcast";
    public static final String ORDERS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Orders/broadcast";
    public static final String ORDERS_BROADCAST_TOPIC_CORE
            = ORDERS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain orders from RepoMart (usable from java clients on the IRIS site).
     */
    public static final String REPOORDERS_API_QUEUE_MQTT = "jms/queue/iris/RepoOrders";
    public static final String REPOORDERS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/RepoOrders";
    public static final String REPOORDERS_API_QUEUE_CORE
            = REPOORDERS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages from RepoMart for one client (java).
     */
    public static final String REPOORDERS_CLIENT_TOPIC_MQTT = "jms/topic/iris/RepoOrders/client";
    public static final String REPOORDERS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/RepoOrders/client";
    public static final String REPOORDERS_CLIENT_TOPIC_CORE
            = REPOORDERS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages from RepoMart to all external MQTT clients as well as to all java clients.
     */
    public static final String REPOORDERS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/RepoOrders/broadcast";
    public static final String REPOORDERS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/RepoOrders/broadcast";
    public static final String REPOORDERS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/RepoOrders/broadcast";
    public static final String REPOORDERS_BROADCAST_TOPIC_CORE
            = REPOORDERS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain list of orders.
     */
    public static final String ORDERBOOK_API_QUEUE_MQTT = "jms/queue/iris/Orderbook";
    public static final String ORDERBOOK_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Orderbook";
    public static final String ORDERBOOK_API_QUEUE_CORE
            = ORDERBOOK_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages for one client.
     */
    public static final String ORDERBOOK_CLIENT_TOPIC_MQTT = "jms/topic/iris/Orderbook/client";
    public static final String ORDERBOOK_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Orderbook/client";
    public static final String ORDERBOOK_CLIENT_TOPIC_CORE
            = ORDERBOOK_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast orders messages to all external MQTT clients.
     */
    public static final String ORDERBOOK_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Orderbook/broadcast";
    public static final String ORDERBOOK_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Orderbook/broadcast";
    public static final String ORDERBOOK_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Orderbook/broadcast";
    public static final String ORDERBOOK_BROADCAST_TOPIC_CORE
            = ORDERBOOK_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain list of current orders.
     */
    public static final String CURORDERBOOK_API_QUEUE_MQTT = "jms/queue/iris/CurOrderbook";
    public static final String CURORDERBOOK_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/CurOrderbook";
    public static final String CURORDERBOOK_API_QUEUE_CORE
            = CURORDERBOOK_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current orders updates messages for one client (java).
     */
    public static final String CURORDERBOOK_CLIENT_TOPIC_MQTT = "jms/topic/iris/CurOrderbook/client";
    public static final String CURORDERBOOK_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurOrderbook/client";
    public static final String CURORDERBOOK_CLIENT_TOPIC_CORE
            = CURORDERBOOK_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current orders updates messages to all external MQTT clients as well as to all java clients.
     */
    public static final String CURORDERBOOK_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/CurOrderbook/broadcast";
    public static final String CURORDERBOOK_BROADCAST_TOPIC_MQTT = "jms/topic/iris/CurOrderbook/broadcast";
    public static final String CURORDERBOOK_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurOrderbook/broadcast";
    public static final String CURORDERBOOK_BROADCAST_TOPIC_CORE
            = CURORDERBOOK_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain list of totals.
     */
    public static final String TOTALS_API_QUEUE_MQTT = "jms/queue/iris/Totals";
    public static final String TOTALS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Totals";
    public static final String TOTALS_API_QUEUE_CORE
            = TOTALS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast totals messages to MQTT client.
     */
    public static final String TOTALS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Totals/client";
    public static final String TOTALS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Totals/client";
    public static final String TOTALS_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Totals/broadcast";
    public static final String TOTALS_CLIENT_TOPIC_CORE
            = TOTALS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast totals messages to all external MQTT clients.
     */
    public static final String TOTALS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Totals/broadcast";
    public static final String TOTALS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Totals/broadcast";
    public static final String TOTALS_BROADCAST_TOPIC_CORE
            = TOTALS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain list of current totals.
     */
    public static final String CUR_TOTALS_API_QUEUE_MQTT = "jms/queue/iris/CurTotals";
    public static final String CUR_TOTALS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/CurTotals";
    public static final String CUR_TOTALS_API_QUEUE_CORE
            = CUR_TOTALS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current totals updates messages to MQTT client.
     */
    public static final String CUR_TOTALS_CLIENT_TOPIC_MQTT = "jms/topic/iris/CurTotals/client";
    public static final String CUR_TOTALS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurTotals/client";
    public static final String CUR_TOTALS_CLIENT_TOPIC_CORE
            = CUR_TOTALS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current totals updates messages to all external MQTT clients.
     */
    public static final String CUR_TOTALS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/CurTotals/broadcast";
    public static final String CUR_TOTALS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurTotals/broadcast";
    public static final String CUR_TOTALS_BROADCAST_TOPIC_CORE
            = CUR_TOTALS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * Name of the source for the consumed JMS messages.
     */
    public static final String JMS_SOURCE_KASE_CURFIX = "kase_curfix";

    /**
     * Name of the source for the consumed JMS messages.
     */
    public static final String JMS_SOURCE_KASE_SECFIX = "kase_secfix";

    /**
     * DESTINATION_NAME to obtain list of securities.
     */
    public static final String SECS_API_QUEUE_MQTT = "jms/queue/iris/Secs";
    public static final String SECS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Secs";
    public static final String SECS_API_QUEUE_CORE
            = SECS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current securities updates messages for one client (java).
     */
    public static final String SECS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Secs/client";
    public static final String SECS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Secs/client";
    public static final String SECS_CLIENT_TOPIC_CORE
            = SECS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast securities updates messages to all external MQTT clients as well as to all java clients.
     */
    public static final String SECS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Secs/broadcast";
    public static final String SECS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Secs/broadcast";
    public static final String SECS_BROADCAST_TOPIC_CORE
            = SECS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to support issuers list.
     */
    public static final String ISSUERS_API_QUEUE_MQTT = "jms/queue/iris/Issuers";
    public static final String ISSUERS_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Issuers";
    public static final String ISSUERS_API_QUEUE_CORE
            = ISSUERS_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current issuers updates messages for one client (java).
     */
    public static final String ISSUERS_CLIENT_TOPIC_MQTT = "jms/topic/iris/Issuers/client";
    public static final String ISSUERS_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Issuers/client";
    public static final String ISSUERS_CLIENT_TOPIC_CORE
            = ISSUERS_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast issuers messages to all external MQTT clients as well as to all java clients.
     */
    public static final String ISSUERS_BROADCAST_TOPIC_MQTT = "jms/topic/iris/Issuers/broadcast";
    public static final String ISSUERS_BROADCAST_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Issuers/broadcast";
    public static final String ISSUERS_BROADCAST_TOPIC_CORE
            = ISSUERS_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain weighted average price graph data.
     */
    public static final String GRAPH_API_QUEUE_MQTT = "jms/queue/iris/Graph";
    public static final String GRAPH_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Graph";
    public static final String GRAPH_API_QUEUE_CORE
            = GRAPH_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast weighted average price graph updates to MQTT client.
     */
    public static final String GRAPH_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Graph/client";
    public static final String GRAPH_CLIENT_TOPIC_MQTT = "jms/topic/iris/Graph/client";
    public static final String GRAPH_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Graph/client";
    public static final String GRAPH_CLIENT_TOPIC_CORE
            = GRAPH_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain bids graph data.
     */
    public static final String CUR_GRAPH_API_QUEUE_MQTT = "jms/queue/iris/CurGraph";
    public static final String CUR_GRAPH_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/CurGraph";
    public static final String CUR_GRAPH_API_QUEUE_CORE
            = CUR_GRAPH_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic (publisher) to broadcast current graph updates to MQTT client.
     */
    public static final String CUR_GRAPH_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/CurGraph/client";
    public static final String CUR_GRAPH_CLIENT_TOPIC_MQTT = "jms/topic/iris/CurGraph/client";
    public static final String CUR_GRAPH_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/CurGraph/client";
    public static final String CUR_GRAPH_CLIENT_TOPIC_CORE
            = CUR_GRAPH_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Name of watchlist prefix.
     */
    private static final String WATCHLIST = "/iris/Watchlist";

    /**
     * Name of watchlist queue.
     */
    private static final String WATCHLIST_QUEUE = "queue" + WATCHLIST;

    /**
     * Name of watchlist topic.
     */
    private static final String WATCHLIST_TOPIC = "topic" + WATCHLIST;

    /**
     * DESTINATION_NAME to request watchlist data.
     */
    public static final String WATCHLIST_API_QUEUE_MQTT = JMS_PREFIX + WATCHLIST_QUEUE;
    /**
     * The watchlist names are composed from prefixes, so changing JMS_PREFIX or JAVA_PREFIX also
     * changes these values.
     */
    public static final String WATCHLIST_API_QUEUE_JMS = JAVA_PREFIX + WATCHLIST_API_QUEUE_MQTT;
    public static final String WATCHLIST_API_QUEUE_CORE
            = WATCHLIST_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Topic to broadcast watchlist changes to one client.
     */
    public static final String WATCHLIST_CLIENT_TOPIC_MQTT = JMS_PREFIX + WATCHLIST_TOPIC + "/client";
    public static final String WATCHLIST_CLIENT_TOPIC_JMS = JAVA_PREFIX + WATCHLIST_CLIENT_TOPIC_MQTT;
    public static final String WATCHLIST_CLIENT_TOPIC_CORE
            = WATCHLIST_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Topic to broadcast watchlist changes to all external MQTT clients as well as to all java clients.
     */
    public static final String WATCHLIST_BROADCAST_TOPIC_MQTT = JMS_PREFIX + WATCHLIST_TOPIC + "/broadcast";
    public static final String WATCHLIST_BROADCAST_TOPIC_JMS = JAVA_PREFIX + WATCHLIST_BROADCAST_TOPIC_MQTT;
    public static final String WATCHLIST_BROADCAST_TOPIC_CORE
            = WATCHLIST_BROADCAST_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain common information (deprecated).
     */
    @Deprecated
    public static final String INFO_API_QUEUE_MQTT = "jms/queue/iris/Info";
    @Deprecated
    public static final String INFO_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Info";
    @Deprecated
    public static final String INFO_API_QUEUE_CORE
            = INFO_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Broadcasting common information (security statuses, etc.) messages for one client (deprecated).
     */
    @Deprecated
    public static final String INFO_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Info/client";
    @Deprecated
    public static final String INFO_CLIENT_TOPIC_MQTT = "jms/topic/iris/Info/client";
    @Deprecated
    public static final String INFO_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Info/client";
    @Deprecated
    public static final String INFO_CLIENT_TOPIC_CORE
            = INFO_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to get main (nucleus) info.
     */
    public static final String MAIN_API_QUEUE_MQTT = "jms/queue/iris/Main";
    public static final String MAIN_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/iris/Main";
    public static final String MAIN_API_QUEUE_CORE
            = MAIN_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Broadcasting nucleus information messages for one client.
     */
    public static final String MAIN_CLIENT_TOPIC_JMS_REMOTE = "topic/iris/Main/client";
    public static final String MAIN_CLIENT_TOPIC_MQTT = "jms/topic/iris/Main/client";
    public static final String MAIN_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/iris/Main/client";
    public static final String MAIN_CLIENT_TOPIC_CORE
            = MAIN_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * DESTINATION_NAME to obtain common information (statuses, timestamps, etc.) open for everybody.
     */
    public static final String OPEN_INFO_API_QUEUE_MQTT = "jms/queue/open/iris/Info";
    public static final String OPEN_INFO_API_QUEUE_JMS = JAVA_PREFIX + "jms/queue/open/iris/Info";
    public static final String OPEN_INFO_API_QUEUE_CORE
            = OPEN_INFO_API_QUEUE_MQTT.replace('/', '.');

    /**
     * Broadcasting common information (statuses, timestamps, etc.) messages for one client.
     */
    public static final String OPEN_INFO_CLIENT_TOPIC_JMS_REMOTE = "topic/open/iris/Info/client";
    public static final String OPEN_INFO_CLIENT_TOPIC_MQTT = "jms/topic/open/iris/Info/client";
    public static final String OPEN_INFO_CLIENT_TOPIC_JMS = JAVA_PREFIX + "jms/topic/open/iris/Info/client";
    public static final String OPEN_INFO_CLIENT_TOPIC_CORE
            = OPEN_INFO_CLIENT_TOPIC_MQTT.replace('/', '.');

    /**
     * Header property of the MQTT user.
     */
    public static final String MQTT_VALIDATED_USER_KEY = "mqttValidatedUser";

    /**
     * Header property of the MQTT clientId.
     */
    public static final String MQTT_VALIDATED_CLIENT_KEY = "mqttValidatedClient";

    /**
     * Header property of the message publication time.
     */
    public static final String PUBLICATION_TIME_KEY = "mqttPublicationTime";

    /**
     * Shares traded on KASE.
     */
    public static final InstrumentsFilter FILTER_SHARES_ON_KASE
            = InstrumentsFilter.newBuilder()
            .addSecType(IrisApiSecs.SecType.SHARES)
            .setTradeArea(IrisApiSecs.TradeArea.KASE)
            .build();

    /**
     * Bonds traded on KASE.
     */
    public static final InstrumentsFilter FILTER_BONDS_ON_KASE
            = InstrumentsFilter.newBuilder()
            .addSecType(IrisApiSecs.SecType.BONDS)
            .setTradeArea(IrisApiSecs.TradeArea.KASE)
            .build();

    /**
     * Government bonds traded on KASE.
     */
    public static final InstrumentsFilter FILTER_GZB_ON_KASE
            = InstrumentsFilter.newBuilder()
            .addSecType(IrisApiSecs.SecType.BONDS)
            .setTradeArea(IrisApiSecs.TradeArea.KASE)
            .setGovernment(IrisApiSecs.GovernmentSelector.GS_GOVERNMENT)
            .build();

    /**
     * Deals filter (shares trade) for common requests (confirmed or not).
     *
     * @see #FILTER_SHARES_ON_KASE
     */
    public static final DealsBaseFilter FILTER_SHARES_ON_KASE_TRADE
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_SHARES_ON_KASE)
            .addDealType(DealType.TRADE)
            .build();

    /**
     * Deals filter (shares trade, confirmed only) for common requests.
     *
     * @see #FILTER_SHARES_ON_KASE
     */
    public static final DealsBaseFilter FILTER_SHARES_ON_KASE_TRADE_CONFIRMED
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_SHARES_ON_KASE)
            .addDealType(DealType.TRADE)
            .setConfirmed(true)
            .build();

    /**
     * Deals filter (trade of bonds) for common requests (confirmed or not).
     *
     * @see #FILTER_BONDS_ON_KASE
     */
    public static final DealsBaseFilter FILTER_BONDS_ON_KASE_TRADE
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_BONDS_ON_KASE)
            .addDealType(DealType.TRADE)
            .build();

    /**
     * Deals filter (trade of bonds, confirmed only) for common requests.
     *
     * @see #FILTER_BONDS_ON_KASE
     */
    public static final DealsBaseFilter FILTER_BONDS_ON_KASE_TRADE_CONFIRMED
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_BONDS_ON_KASE)
            .addDealType(DealType.TRADE)
            .setConfirmed(true)
            .build();

    /**
     * Deals filter (trade of government bonds) for common requests (confirmed or not).
     *
     * @see #FILTER_GZB_ON_KASE
     */
    public static final DealsBaseFilter FILTER_GZB_ON_KASE_TRADE
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_GZB_ON_KASE)
            .addDealType(DealType.TRADE)
            .build();

    /**
     * Deals filter (trade of government bonds, confirmed only) for common requests.
     *
     * @see #FILTER_GZB_ON_KASE
     */
    public static final DealsBaseFilter FILTER_GZB_ON_KASE_TRADE_CONFIRMED
            = DealsBaseFilter.newBuilder()
            .setInstrumentsFilter(FILTER_GZB_ON_KASE)
            .addDealType(DealType.TRADE)
            .setConfirmed(true)
            .build();

    /**
     * Get string representation of date as {@code "yyyy-MM-dd"}.
     *
     * @param date may be {@code null}
     * @return date string as {@code "yyyy-MM-dd"}
     */
    public static String dateToString(IrisApiBase.Date date) {
        if (date == null) {
            return null;
        }
        // Fields are printed as stored with no validation, so an invalid date such as month 13
        // still formats, as "2023-13-01".
        return String.format("%04d-%02d-%02d", date.getYear(), date.getMonth(), date.getDay());
    }

    /**
     * Get string representation of dateTime as {@code "dd.MM.yyyy hh:mm:ss"}.
     *
     * @param dateTime may be {@code null}
     * @return dateTime string as {@code "dd.MM.yyyy hh:mm:ss"}
     */
    public static String dateTimeToString(IrisApiBase.DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        IrisApiBase.Date d = dateTime.getDate();
        IrisApiBase.Time t = dateTime.getTime();
        // The day comes first here, unlike dateToString; hours are printed as 0-23.
        return String.format("%02d.%02d.%04d %02d:%02d:%02d", d.getDay(), d.getMonth(), d.getYear(),
                t.getHour(), t.getMin(), t.getSec());
    }

    /**
     * Convert from LocalDateTime (Native Java 8 date-time API) to IRIS API DateTime.
     *
     * @param dateTime to be converted
     * @return DateTime
     * @see #toLocalDateTime(IrisApiBase.DateTime)
     */
    public static IrisApiBase.DateTime fromLocalDateTime(LocalDateTime dateTime) {
        // Nanoseconds are dropped, so a value converted back through toLocalDateTime has second
        // precision only.
        return IrisApiBase.DateTime.newBuilder().setDate(IrisApiBase.Date.newBuilder()
                .setDay(dateTime.getDayOfMonth())
                .setMonth(dateTime.getMonthValue())
                .setYear(dateTime.getYear()))
                .setTime(IrisApiBase.Time.newBuilder()
                        .setHour(dateTime.getHour())
                        .setMin(dateTime.getMinute())
                        .setSec(dateTime.getSecond()))
                .build();
    }

    /**
     * Convert from LocalDate (Native Java 8 date-time API) to IRIS API Date.
     *
     * @param date to be converted
     * @return Date
     * @see #toLocalDate(IrisApiBase.Date)
     */
    public static IrisApiBase.Date fromLocalDate(LocalDate date) {
        return IrisApiBase.Date.newBuilder().setDay(date.getDayOfMonth())
                .setMonth(date.getMonthValue())
                .setYear(date.getYear())
                .build();
    }

    /**
     * Create Date from day, month and year values.
     *
     * @param day 1-31
     * @param month 1-12
     * @param year 1-3000
     * @return successfully created Date
     * @see #fromHMS
     * @see #fromLocalDate(LocalDate)
     * @see Date
     */
    public static IrisApiBase.Date fromDMY(int day, int month, int year) {
        return IrisApiBase.Date.newBuilder().setDay(day).setMonth(month).setYear(year).build();
    }

    /**
     * Create Time from hour, minute and second values.
     *
     * @param hour 0-23
     * @param min 0-59
     * @param sec 0-59
     * @return successfully created Time
     * @see #fromDMY
     * @see #fromLocalDateTime(LocalDateTime)
     * @see Time
     */
    public static IrisApiBase.Time fromHMS(int hour, int min, int sec) {
        return IrisApiBase.Time.newBuilder().setHour(hour).setMin(min).setSec(sec).build();
    }

    /**
     * Create DateTime instance from day, month, year, hour, minute and second values.
     *
     * @param day 1-31
     * @param month 1-12
     * @param year 1-3000
     * @param hour 0-23
     * @param min 0-59
     * @param sec 0-59
     * @return successfully created DateTime
     * @see #fromDMY
     * @see #fromHMS
     * @see #fromLocalDateTime(LocalDateTime)
     * @see DateTime
     */
    public static IrisApiBase.DateTime fromDmyHms(int day, int month, int year, int hour, int min, int sec) {
        return IrisApiBase.DateTime.newBuilder()
                .setDate(fromDMY(day, month, year))
                .setTime(fromHMS(hour, min, sec))
                .build();
    }

    /**
     * Convert from IRIS API DateTime to LocalDateTime (Native Java 8 date-time API).
     *
     * @param dateTime IRIS API DateTime
     * @return LocalDateTime or {@code null} if dateTime is {@code null}
     * @throws IrisApiException if any error occurs during conversion
     * @see #fromLocalDateTime(LocalDateTime)
     */
    public static LocalDateTime toLocalDateTime(IrisApiBase.DateTime dateTime) throws IrisApiException {
        if (dateTime == null) {
            return null;
        }
        IrisApiBase.Date d = dateTime.getDate();
        IrisApiBase.Time t = dateTime.getTime();
        LocalDateTime ldt = null;
        try {
            // A single check covers date and time, and any out-of-range field raises
            // DateTimeException, which is converted below.
            ldt = LocalDateTime.of(d.getYear(), d.getMonth(), d.getDay(),
                    t.getHour(), t.getMin(), t.getSec());
        } catch (DateTimeException e) {
            // The rethrow helper always throws, so the null return below is reached only when
            // dateTime is null.
            reThrowDateTimeException(dateTime, e);
        }
        return ldt;
    }

    /**
     * Convert from IRIS API DateTime to LocalDate (Native Java 8 date-time API).
     *
     * @param dateTime IRIS API DateTime
     * @return LocalDate or {@code null} if dateTime is {@code null}
     * @throws IrisApiException if any error occurs during conversion
     * @see #fromLocalDateTime(LocalDateTime)
     */
    public static LocalDate toLocalDate(IrisApiBase.DateTime dateTime) throws IrisApiException {
        if (dateTime == null) {
            return null;
        }
        return toLocalDate(dateTime.getDate());
    }

    /**
     * Convert from IRIS API Date to LocalDate (Native Java 8 date-time API).
     *
     * @param date IRIS API Date
     * @return LocalDate or {@code null} if date is {@code null}
     * @throws IrisApiException if any error occurs during conversion
     * @see #fromLocalDate
     */
    public static LocalDate toLocalDate(IrisApiBase.Date date) throws IrisApiException {
        if (date == null) {
            return null;
        }
        LocalDate ld = null;
        try {
            ld = LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
        } catch (DateTimeException e) {
            // reThrowDateTimeException always throws IrisApiException with EMC_BAD_PARAMS, so a
            // returned value is never null for a non-null date.
            reThrowDateTimeException(date, e);
        }
        return ld;
    }

    /**
     * Apply value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayDateTime(T message, LocalDateTime value, BiConsumer<T, IrisApiBase.DateTime> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, fromLocalDateTime(value));
        }
    }

    /**
     * Apply value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayDate(T message, LocalDateTime value, BiConsumer<T, IrisApiBase.Date> valueConsumer) {
        if (value != null) {
            // Only the date part is sent; the time of day is discarded.
            valueConsumer.accept(message, fromLocalDate(value.toLocalDate()));
        }
    }

    /**
     * Apply value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayDate(T message, LocalDate value, BiConsumer<T, IrisApiBase.Date> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, fromLocalDate(value));
        }
    }

    /**
     * Comparing IRIS API Date instances.
     *
     * @param v1 first value
     * @param v2 second value
     * @return negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     * @see #compare(IrisApiBase.Time, IrisApiBase.Time)
     */
    public static int compare(IrisApiBase.Date v1, IrisApiBase.Date v2) {
        // Plain subtraction of field values is enough because every field is a small calendar
        // number, so the difference cannot overflow. Both arguments must be non-null.
        int c = v1.getYear() - v2.getYear();
        if (c == 0) {
            c = v1.getMonth() - v2.getMonth();
            if (c == 0) {
                c = v1.getDay() - v2.getDay();
            }
        }
        return c;
    }

    /**
     * Comparing IRIS API Time instances.
     *
     * @param v1 first value
     * @param v2 second value
     * @return negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     * @see #compare(IrisApiBase.Date, IrisApiBase.Date)
     */
    public static int compare(IrisApiBase.Time v1, IrisApiBase.Time v2) {
        // Fields are compared from most to least significant; the result is a difference, not just
        // -1, 0 or 1.
        int c = v1.getHour() - v2.getHour();
        if (c == 0) {
            c = v1.getMin() - v2.getMin();
            if (c == 0) {
                c = v1.getSec() - v2.getSec();
            }
        }
        return c;
    }

    /**
     * Comparing IRIS API DateTime instances.
     *
     * @param v1 first value
     * @param v2 second value
     * @return negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    public static int compare(IrisApiBase.DateTime v1, IrisApiBase.DateTime v2) {
        // Time is compared only when the dates are equal, which gives chronological order.
        int c = compare(v1.getDate(), v2.getDate());
        if (c == 0) {
            c = compare(v1.getTime(), v2.getTime());
        }
        return c;
    }

    /**
     * Recognize and return maximum LocalDate of specified totals period.
     *
     * @param period period of totals
     * @return end date (inclusive) or {@code null} if period is {@code null}
     * @throws IrisApiException if any error occurs during conversion
     * @see #totalsPeriodStartDate
     */
    public static LocalDate totalsPeriodEndDate(TotalsPeriod period) throws IrisApiException {
        if (period == null) {
            return null;
        }
        LocalDate ld = null;
        Date date;
        Month month;
        switch (period.getIntervalCase()) {
            case DAY:
                date = period.getDay();
                try {
                    ld = LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
                } catch (DateTimeException e) {
                    reThrowDateTimeException(date, e);
                }
                break;
            case MONTH:
                month = period.getMonth();
                try {
                    // Day 1 always exists, so only year or month can fail here; lastDayOfMonth
                    // then resolves leap years, for example 2024 month 2 gives 2024-02-29.
                    ld = LocalDate.of(month.getYear(), month.getMonth(), 1)
                            .with(TemporalAdjusters.lastDayOfMonth());
                } catch (DateTimeException e) {
                    // LocalDate.of reports the bad month, not the day, so a Date with day 1 is
                    // rebuilt only so the shared formatter can describe the month and year fields.
                    reThrowDateTimeException(Date.newBuilder().setYear(month.getYear())
                            .setMonth(month.getMonth())
                            .setDay(1)
                            .build(), e);
                }
                break;
            default:
                // Week, quarter, year and multi-interval periods are rejected with EMC_BAD_PARAMS
                // here even though totalsPeriodToString can format them.
                throw new IrisApiException("Bad period (only DAY and MONTH are supported at this moment): "
                        + period.getIntervalCase().toString(), EMC_BAD_PARAMS);
        }
        return ld;
    }

    /**
     * Recognize and return minimum LocalDate of specified totals period.
     *
     * @param period period of totals
     * @return start date (inclusive) or {@code null} if period is {@code null}
     * @throws IrisApiException if any error occurs during conversion
     * @see #totalsPeriodEndDate
     */
    public static LocalDate totalsPeriodStartDate(TotalsPeriod period) throws IrisApiException {
        if (period == null) {
            return null;
        }
        LocalDate ld = null;
        Date date;
        Month month;
        switch (period.getIntervalCase()) {
            case DAY:
                date = period.getDay();
                try {
                    ld = LocalDate.of(date.getYear(), date.getMonth(), date.getDay());
                } catch (DateTimeException e) {
                    reThrowDateTimeException(date, e);
                }
                break;
            case MONTH:
                month = period.getMonth();
                try {
                    // The start of a MONTH period is always day 1, the counterpart of the last-day
                    // adjustment in totalsPeriodEndDate.
                    ld = LocalDate.of(month.getYear(), month.getMonth(), 1);
                } catch (DateTimeException e) {
                    reThrowDateTimeException(Date.newBuilder().setYear(month.getYear())
                            .setMonth(month.getMonth())
                            .setDay(1)
                            .build(), e);
                }
                break;
            default:
                throw new IrisApiException("Bad period (only DAY and MONTH are supported at this moment): "
                        + period.getIntervalCase().toString(), EMC_BAD_PARAMS);
        }
        return ld;
    }

    /**
     * Returns human-readable view of the totals period instance.
     *
     * @param period to be formatted
     * @return human readable string view of totals period
     */
    public static String totalsPeriodToString(TotalsPeriod period) {
        if (period == null) {
            // A null period formats as "ALL []" so log lines stay readable; any case not listed
            // below, including an unset interval, formats as "UNKNOWN []".
            return "ALL []";
        }
        Date date;
        Month month;
        Week week;
        Quarter quarter;
        Year year;
        DatePeriod dayPeriod;
        WeekPeriod weekPeriod;
        MonthPeriod monthPeriod;
        QuarterPeriod quarterPeriod;
        YearPeriod yearPeriod;
        switch (period.getIntervalCase()) {
            case DAY:
                date = period.getDay();
                return String.format("DAY [%d,%d,%d]",
                        date.getYear(), date.getMonth(), date.getDay());
            case MONTH:
                month = period.getMonth();
                return String.format("MONTH [%d,%d]",
                        month.getYear(), month.getMonth());
            case WEEK:
                week = period.getWeek();
                return String.format("WEEK [%d,%d]",
                        week.getYear(), week.getWeek());
            case QUARTER:
                quarter = period.getQuarter();
                return String.format("QUARTER [%d,%d]",
                        quarter.getYear(), quarter.getQuarter());
            case YEAR:
                year = period.getYear();
                return String.format("YEAR [%d]", year.getYear());
            case DAY_PERIOD:
                dayPeriod = period.getDayPeriod();
                Date begDay = dayPeriod.getBegDate();
                Date endDay = dayPeriod.getEndDate();
                // The date range reuses the "DAY" label and separates the two dates with "-", for
                // example "DAY [2023,1,5-2023,1,9]".
                return String.format("DAY [%d,%d,%d-%d,%d,%d]",
                        begDay.getYear(), begDay.getMonth(), begDay.getDay(),
                        endDay.getYear(), endDay.getMonth(), endDay.getDay());
            case WEEK_PERIOD:
                weekPeriod = period.getWeekPeriod();
                Week begWeek = weekPeriod.getBegWeek();
                Week endWeek = weekPeriod.getEndWeek();
                return String.format("WEEK [%d,%d-%d,%d]",
                        begWeek.getYear(), begWeek.getWeek(),
                        endWeek.getYear(), endWeek.getWeek());
            case MONTH_PERIOD:
                monthPeriod = period.getMonthPeriod();
                Month begMonth = monthPeriod.getBegMonth();
                Month endMonth = monthPeriod.getEndMonth();
                return String.format("MONTH [%d,%d-%d,%d]",
                        begMonth.getYear(), begMonth.getMonth(),
                        endMonth.getYear(), endMonth.getMonth());
            case QUARTER_PERIOD:
                quarterPeriod = period.getQuarterPeriod();
                Quarter begQuarter = quarterPeriod.getBegQuarter();
                Quarter endQuarter = quarterPeriod.getEndQuarter();
                return String.format("QUARTER [%d,%d-%d,%d]",
                        begQuarter.getYear(), begQuarter.getQuarter(),
                        endQuarter.getYear(), endQuarter.getQuarter());
            case YEAR_PERIOD:
                yearPeriod = period.getYearPeriod();
                Year begYear = yearPeriod.getBegYear();
                Year endYear = yearPeriod.getEndYear();
                return String.format("YEAR [%d-%d]",
                        begYear.getYear(), endYear.getYear());
        }
        return "UNKNOWN []";
    }

    /**
     * Apply value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayInt32(T message, Integer value, BiConsumer<T, Integer> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, value);
        }
    }

    /**
     * Apply value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayInt64(T message, Long value, BiConsumer<T, Long> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, value);
        }
    }

    /**
     * Create new Decimal instance (String value).
     *
     * @param value String value (may be {@code null})
     * @return decimal value or {@code null} is value is {@code null}
     * @see #fromDecimal
     */
    public static IrisApiBase.Decimal toDecimal(String value) {
        // A non-null string that is not a number throws NumberFormatException here, unlike
        // fromDecimal, which returns null for it.
        return value == null ? null : toDecimal(new BigDecimal(value));
    }

    /**
     * Create new Decimal instance (BigDecimal value).
     *
     * @param value BigDecimal value (may be {@code null})
     * @return decimal value or {@code null} is value is {@code null}
     * @see #fromDecimal
     */
    public static IrisApiBase.Decimal toDecimal(BigDecimal value) {
        // toPlainString avoids exponent notation, so 1E+3 is sent as "1000".
        return value == null ? null : IrisApiBase.Decimal.newBuilder().setValue(value.toPlainString()).build();
    }

    /**
     * Create new Decimal instance (int value).
     *
     * @param value some int value
     * @return decimal value
     * @see #fromDecimal
     */
    public static IrisApiBase.Decimal toDecimal(int value) {
        return IrisApiBase.Decimal.newBuilder().setValue(Integer.toString(value)).build();
    }

    /**
     * Create new Decimal instance (long value).
     *
     * @param value some long value
     * @return decimal value
     * @see #fromDecimal
     */
    public static IrisApiBase.Decimal toDecimal(long value) {
        return IrisApiBase.Decimal.newBuilder().setValue(Long.toString(value)).build();
    }

    /**
     * Convert to BigDecimal.
     *
     * @param value IRIS API decimal value
     * @return decimal value or {@code null} (if value is {@code null}, blank or unparseable)
     * @see #toDecimal
     */
    public static BigDecimal fromDecimal(IrisApiBase.Decimal value) {
        // isBlank requires Java 11 or later; a blank or unparseable value yields null, not zero.
        if (value == null || value.getValue().isBlank()) {
            return null;
        }
        try {
            return new BigDecimal(value.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Apply BigDecimal value if it's not {@code null}.
     *
     * @param message where to apply
     * @param value BigDecimal to be obtained and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayDecimal(T message, BigDecimal value, BiConsumer<T, IrisApiBase.Decimal> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, toDecimal(value));
        }
    }

    /**
     * Apply BigDecimal value if it's not {@code null}.
     * Sets the scale of this BigDecimal using {@link RoundingMode#HALF_UP} rounding.
     *
     * @param message where to apply
     * @param value BigDecimal to be obtained, rounded and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param accuracy scale of the applied value
     * @param <T> message type
     */
    public static <T> void applayDecimalWithAccuracy(T message, BigDecimal value,
            BiConsumer<T, IrisApiBase.Decimal> valueConsumer, int accuracy) {
        if (value != null) {
            // Rounding happens before conversion, for example 2.345 with accuracy 2 gives "2.35";
            // a negative accuracy rounds to tens, hundreds and so on.
            valueConsumer.accept(message, toDecimal(value.setScale(accuracy, RoundingMode.HALF_UP)));
        }
    }

    /**
     * Apply Long value as Decimal if it's not {@code null}.
     *
     * @param message where to apply
     * @param value Long to be obtained and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayDecimal(T message, Long value, BiConsumer<T, IrisApiBase.Decimal> valueConsumer) {
        if (value != null) {
            valueConsumer.accept(message, toDecimal(value.longValue()));
        }
    }

    /**
     * Apply string value if it's not blank or {@code null}.
     *
     * @param message where to apply
     * @param value to be obtained and applied it if not {@code null}
     * @param valueConsumer how to apply
     * @param <T> message type
     */
    public static <T> void applayStr(T message, String value, BiConsumer<T, String> valueConsumer) {
        // Blank strings are skipped as well as null ones, so a field can never be set to
        // whitespace through this helper.
        if (value != null && !value.isBlank()) {
            valueConsumer.accept(message, value);
        }
    }

    /**
     * Create new Range instance.
     *
     * @param first starting element index to request
     * @param count number of elements
     * @return Range
     */
    public static Range rangeOf(int first, int count) {
        return Range.newBuilder().setFirst(first).setCount(count).build();
    }

    /**
     * Convert from IRIS API Language to String.
     *
     * @param lang IRIS API Language
     * @return lower-case string representation of API language
     * @throws IrisApiException if lang is {@code null} or unrecognized
     * @see #toLanguage(String)
     */
    public static String fromLanguage(Language lang) throws IrisApiException {
        // UNRECOGNIZED is the protobuf placeholder for unknown wire values and has no name to
        // print, so it is rejected like null.
        if (lang == null || lang == Language.UNRECOGNIZED) {
            throwUnrecognizedLangException(null);
        }
        return lang.toString().toLowerCase();
    }

    /**
     * Convert from String to IRIS API Language.
     *
     * @param lang string representation of API language
     * @return API language
     * @throws IrisApiException if lang is {@code null} or unrecognized
     * @see #fromLanguage(IrisApiBase.Language)
     */
    public static Language toLanguage(String lang) throws IrisApiException {
        Language value = null;
        if (lang == null) {
            throwUnrecognizedLangException(lang);
        }
        try {
            // Input is trimmed and upper-cased, so " ru " matches the RU constant.
            value = Language.valueOf(lang.trim().toUpperCase());
            // The text "UNRECOGNIZED" names a real enum constant, so valueOf accepts it and it
            // must be rejected explicitly.
            if (value == Language.UNRECOGNIZED) {
                throwUnrecognizedLangException(null);
            }
        } catch (IllegalArgumentException e) {
            // valueOf throws IllegalArgumentException for unknown names; the original text is kept
            // in the message.
            throwUnrecognizedLangException(lang);
        }
        return value;
    }

    /**
     * Create indicator change request instance.
     *
     * @param typeId obtain indicator data for this type id
     * @param reqDate request date, may be {@code null}
     * @return IndChangeRequest
     */
    public static IndChangeRequest createIndChangeRequest(int typeId, LocalDate reqDate) {
        IndChangeRequest.Builder b = IndChangeRequest.newBuilder().setTypeId(typeId);
        if (reqDate != null) {
            b.setRequestDate(fromLocalDate(reqDate));
        }
        return b.build();
    }

    /**
     * Create indicator change request instance.
     *
     * @param typeId obtain indicator data for this type id
     * @return IndChangeRequest
     * @see #createIndChangeRequest(int, LocalDate)
     */
    public static IndChangeRequest createIndChangeRequest(int typeId) {
        return createIndChangeRequest(typeId, null);
    }

    /**
     * Create graph request instance.
     *
     * @param period period to compute weighted average price
     * @param instrId instrument id
     * @param needEmpty whether empty intervals are requested
     * @return GraphRequest
     */
    public static GraphRequest createGraphRequest(TotalsPeriod period, int instrId, boolean needEmpty) {
        return GraphRequest.newBuilder()
                .setNeedEmptyIntervals(needEmpty)
                .setSecurityId(instrId)
                .setPeriod(period)
                .build();
    }

    /**
     * Create graph request instance.
     *
     * @param period period to compute weighted average price
     * @param instrId instrument id
     * @return GraphRequest
     * @see #createGraphRequest(TotalsPeriod, int, boolean)
     */
    public static GraphRequest createGraphRequest(TotalsPeriod period, int instrId) {
        return createGraphRequest(period, instrId, false);
    }

    /**
     * Create heatmap data request.
     *
     * @param type heatmap data type
     * @return HeatmapRequest with default depth {@link HeatmapDepth#HD_DAY}
     */
    public static HeatmapRequest createHeatmapRequest(HeatmapType type) {
        return createHeatmapRequest(type, HeatmapDepth.HD_DAY);
    }

    /**
     * Create heatmap data request.
     *
     * @param type heatmap data type
     * @param depth heatmap depth
     * @return HeatmapRequest with specified depth
     */
    public static HeatmapRequest createHeatmapRequest(HeatmapType type, HeatmapDepth depth) {
        return HeatmapRequest.newBuilder().setType(type).setDepth(depth).build();
    }

    /**
     * Create ErrorMessage instance.
     *
     * @param error some exception containing message
     * @return ErrorMessage DTO with {@link ErrorMessageCode#EMC_UNKNOWN} error code
     * @see #error(Throwable, IrisApiBase.ErrorMessageCode)
     */
    public static ErrorMessage error(Throwable error) {
        return error(error, EMC_UNKNOWN);
    }

    /**
     * Create ErrorMessage instance.
     *
     * @param error some exception containing message
     * @param errorCode some error code
     * @return ErrorMessage DTO with specified error code
     * @see #error(Throwable)
     */
    public static ErrorMessage error(Throwable error, ErrorMessageCode errorCode) {
        // A blank or missing message is replaced by the exception's class name so the client
        // always gets some text.
        return error.getMessage() == null || error.getMessage().isBlank()
                ? error(error.getClass().getName(), errorCode)
                : error(error.getMessage(), errorCode);
    }

    /**
     * Create ErrorMessage instance.
     *
     * @param errorMessage some string describing error
     * @param errorCode some error code
     * @return ErrorMessage DTO with specified error code
     */
    public static ErrorMessage error(String errorMessage, ErrorMessageCode errorCode) {
        // A null code defaults to EMC_PROC_ERROR, whereas error(Throwable) passes EMC_UNKNOWN.
        ErrorMessageCode code = errorCode == null ? EMC_PROC_ERROR : errorCode;
        String msg = errorMessage == null ? "No message" : errorMessage;
        return ErrorMessage.newBuilder().setCode(code).setMessage(msg).build();
    }

    /**
     * Convert from DateTimeException to IrisApiException.
     *
     * @param date to reformat text description
     * @param exception to throw
     * @throws IrisApiException make this
     * @see kz.peldarix.iris.utils.IrisApiUtils#reThrowDateTimeException(DateTime, DateTimeException)
     */
    public static void reThrowDateTimeException(Date date, DateTimeException exception) throws IrisApiException {
        StringBuilder sb = new StringBuilder();
        formatDateError(sb, date, exception);
        // When the components are all within their broad ranges but the date is still invalid (for
        // example 31 February, or 29 February in a non-leap year), no line is appended and the
        // message falls back to the DateTimeException text instead of an empty string.
        if (sb.length() < 1) {
            sb.append(exception.getMessage());
        } else {
            // Each appended line ends with ". ", so trimming one character leaves the message
            // ending in "." rather than a trailing space; the length check above guarantees at
            // least one line exists here.
            sb.setLength(sb.length() - 1); // remove last ' '
        }
        throw new IrisApiException(sb.toString(), exception, EMC_BAD_PARAMS);
    }

    /**
     * Convert from DateTimeException to IrisApiException.
     *
     * @param dateTime to reformat text description
     * @param exception to throw
     * @throws IrisApiException make this
     * @see kz.peldarix.iris.utils.IrisApiUtils#reThrowDateTimeException(Date, DateTimeException)
     */
    public static void reThrowDateTimeException(DateTime dateTime, DateTimeException exception) throws IrisApiException {
        StringBuilder sb = new StringBuilder();
        formatDateError(sb, dateTime.getDate(), exception);
        formatTimeError(sb, dateTime.getTime(), exception);
        // Date and time checks share one builder, so several bad fields are reported together, for
        // example "Invalid month (valid 1-12): 13. Invalid hour (valid 0-23): 25."; an empty
        // builder means only the cross-field date rule failed.
        if (sb.length() < 1) {
            sb.append(exception.getMessage());
        } else {
            sb.setLength(sb.length() - 1); // remove last ' '
        }
        throw new IrisApiException(sb.toString(), exception, EMC_BAD_PARAMS);
    }

    private static void formatDateError(StringBuilder sb, Date date, DateTimeException exception) {
        // These bounds are per-field only and do not know month lengths, so day 31 in a 30-day
        // month passes here and is left to the exception's own message. The exception parameter is
        // not read.
        if (date.getYear() < 1 || date.getYear() > 3000) {
            sb.append("Invalid year (valid 1-3000): ").append(date.getYear()).append(". ");
        }
        if (date.getMonth() < 1 || date.getMonth() > 12) {
            sb.append("Invalid month (valid 1-12): ").append(date.getMonth()).append(". ");
        }
        if (date.getDay() < 1 || date.getDay() > 31) {
            sb.append("Invalid day (valid 1-31): ").append(date.getDay()).append(". ");
        }
    }

    private static void formatTimeError(StringBuilder sb, Time time, DateTimeException exception) {
        // Same per-field scheme as formatDateError, for hour, minute and second; a leap second
        // such as 23:59:60 is reported as an invalid second.
        if (time.getHour() < 0 || time.getHour() > 23) {
            sb.append("Invalid hour (valid 0-23): ").append(time.getHour()).append(". ");
        }
        if (time.getMin() < 0 || time.getMin() > 59) {
            sb.append("Invalid minute (valid 0-59): ").append(time.getMin()).append(". ");
        }
        if (time.getSec() < 0 || time.getSec() > 59) {
            sb.append("Invalid second (valid 0-59): ").append(time.getSec()).append(". ");
        }
    }

    /**
     * Throw IrisApiException: Unrecognized language.
     *
     * @param lang to include in text message
     * @throws IrisApiException instance
     */
    public static void throwUnrecognizedLangException(String lang) throws IrisApiException {
        // The message reads "Unrecognized language: [xx]", or just "Unrecognized language" when
        // lang is null.
        throw new IrisApiException("Unrecognized language" + (lang == null ? "" : ": [" + lang + "]"), EMC_BAD_PARAMS);
    }
}
