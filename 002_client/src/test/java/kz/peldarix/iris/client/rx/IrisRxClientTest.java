/*
 * Runs IrisRxClient over PahoConnector against an IrisServerStandIn. A @BeforeAll starts that
 * server once on free local ports, with a freshly generated PKCS12 keystore, so plain tcp and
 * secure websocket connections can both be tried. The static connector and client are shared by
 * the tests that send requests or listen to updates; the other tests build their own connector
 * from the same settings plus overrides, and close it themselves. Requests go out through a
 * Topic's send and come back as a Maybe, which the tests block on or watch with test(). Server
 * refusals come back as an IrisRxClientException wrapped inside the Maybe's error.
 */
package kz.peldarix.iris.client.rx;

import static kz.peldarix.iris.client.connectors.paho.PahoConnector.PASSWORD;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.SSL_PASSWORD;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.SSL_STORE;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.TIMEOUT;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.URL;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.URL_TYPE;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.USERNAME;
import static kz.peldarix.iris.client.connectors.paho.PahoConnector.USERNAME_DOMEN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.GeneratedMessageV3;

import io.moquette.broker.Server;
import io.reactivex.rxjava3.core.Maybe;

import java.lang.reflect.ParameterizedType;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.stream.Stream;

import kz.bips.comps.utils.ExtendedPreferences;
import kz.peldarix.iris.client.connectors.paho.PahoConnector;
import kz.peldarix.iris.client.exceptions.IrisRxClientException;
import kz.peldarix.iris.client.rx.api.Api;
import kz.peldarix.iris.client.rx.api.Topic;
import kz.peldarix.iris.client.rx.api.graph.GraphTopic;
import kz.peldarix.iris.client.rx.api.info.InfoApi;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;
import kz.peldarix.iris.model.IrisApiCurorderbook;
import kz.peldarix.iris.model.IrisApiDeals;
import kz.peldarix.iris.model.IrisApiGraph;
import kz.peldarix.iris.model.IrisApiIndicators;
import kz.peldarix.iris.model.IrisApiInfo;
import kz.peldarix.iris.model.IrisApiNews;
import kz.peldarix.iris.model.IrisApiOrderbook;
import kz.peldarix.iris.model.IrisApiRepo;
import kz.peldarix.iris.model.IrisApiWatchlist;
import kz.peldarix.iris.stub.IrisServerStandIn;
import kz.peldarix.iris.utils.IrisApiUtils;
import kz.peldarix.iris.utils.TotalsPeriodBuilder;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Tests of the client against the IRIS server stand-in, each through
 * {@code new IrisRxClient(new PahoConnector(preferences))}.
 */
class IrisRxClientTest {

    /**
     * One value serves as keystore password, key password, the server user's password and the
     * client's password, so every side agrees.
     */
    private static final String SECRET = "secret";

    @TempDir
    static Path dir;
    private static Path keystore;
    private static int port;
    private static int wssPort;
    private static IrisServerStandIn server;
    /**
     * Kept alongside client because the totals count and update topics are reached through the
     * connector's getTotalsApi and getCurTotalsApi.
     */
    private static PahoConnector connector;
    private static IrisRxClient client;

    @BeforeAll
    static void startServer() throws Exception {
        keystore = dir.resolve("iris.p12");
        // keytool from the running JDK makes an RSA key for localhost, with SAN entries for both
        // localhost and 127.0.0.1. This matters because the wss test connects to localhost and
        // uses this same file as its trust store.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "iris", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keystore.toString(), "-storepass", SECRET, "-keypass", SECRET).inheritIO().start();
        // Waiting for exit code 0 means the store is complete before the server reads it.
        assertEquals(0, keytool.waitFor());
        // Two separate ports, one for tcp and one for the server's websocket listener.
        port = freePort();
        wssPort = freePort();
        // properties() turns the ports, the keystore Path and the numbers into strings; the
        // server's user trader@kase is the name the client's settings build.
        server = new IrisServerStandIn(new ExtendedPreferences(properties(
                IrisServerStandIn.PORT, port, IrisServerStandIn.USER, "trader@kase", IrisServerStandIn.PASSWORD, SECRET,
                IrisServerStandIn.KEYSTORE, keystore, IrisServerStandIn.KEYSTORE_PASSWORD, SECRET,
                IrisServerStandIn.WSS_PORT, wssPort, IrisServerStandIn.INTERVAL, 200)));
        server.start();
        connector = connector();
        client = new IrisRxClient(connector);
        // The shared client is connected here, so the tests that use it never call connect.
        assertTrue(client.connect());
    }

    @AfterAll
    static void stopServer() throws Exception {
        // The client is closed before the server stops.
        client.close();
        server.stop();
    }

    /**
     * The settings a user of the library gives: the stand-in's address, trader@kase, its password.
     */
    private static PahoConnector connector(Object... overrides) {
        // URL is a key pattern: formatted with "tcp" it gives the tcp address key, and with "wss"
        // or "twss" other keys. TIMEOUT 5000 is the default each connector starts with.
        Properties settings = properties(String.format(URL, "tcp"), "tcp://127.0.0.1:" + port, USERNAME, "trader",
                USERNAME_DOMEN, "kase", PASSWORD, SECRET, TIMEOUT, 5000);
        // Overrides go in after the defaults, so a repeated key replaces its default:
        // connector(PASSWORD, "wrong") keeps everything except the password.
        settings.putAll(properties(overrides));
        return new PahoConnector(new ExtendedPreferences(settings));
    }

    private static Properties properties(Object... keysAndValues) {
        Properties properties = new Properties();
        // Expects an even number of arguments, with Strings in the key positions; values pass
        // through String.valueOf, so ints and Paths become text.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.setProperty((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        return properties;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick a free port; the socket closes at once, leaving the number for a
        // server to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * blockingGet rethrows the Maybe's error wrapped in a RuntimeException, so the client's
     * exception is found as the cause.
     */
    private static IrisRxClientException serverError(Maybe<?> reply) {
        RuntimeException e = assertThrows(RuntimeException.class, reply::blockingGet);
        return assertInstanceOf(IrisRxClientException.class, e.getCause());
    }

    @Test
    void connectsSendsClosesAndConnectsAgain() throws Exception {
        PahoConnector paho = connector();
        IrisRxClient first = new IrisRxClient(paho);
        // A new connector starts unconnected; connect through the client opens it, and closing the
        // client closes it again.
        assertFalse(paho.isConnected());
        assertTrue(first.connect());
        assertTrue(paho.isConnected());
        first.getDealsCountTopic().send(IrisApiDeals.DealsCountRequest.getDefaultInstance()).blockingGet();
        first.close();
        assertFalse(paho.isConnected());

        // A second connector for the same user connects after the first one has closed.
        IrisRxClient second = new IrisRxClient(connector());
        assertTrue(second.connect());
        second.close();
    }

    /**
     * Holds the Api's monitor, as checkSubscription and unsubscribe do on entry, while first runs on
     * another thread; once that thread is blocked, calls then. Both must end.
     */
    private static void bothEnd(Api api, Runnable first, Callable<?> then) throws Exception {
        // first runs on a daemon thread so that a hang can't keep the JVM alive. The holder takes
        // api's monitor, starts that thread and spins until the thread is BLOCKED waiting for a
        // monitor.
        Thread blocked = new Thread(first);
        blocked.setDaemon(true);
        FutureTask<Object> holding = new FutureTask<>(() -> {
            synchronized (api) {
                blocked.start();
                while (blocked.getState() != Thread.State.BLOCKED) {
                    Thread.onSpinWait();
                }
                return then.call();
            }
        });
        Thread holder = new Thread(holding);
        holder.setDaemon(true);
        holder.start();
        // then gets at most 5 seconds; if it hangs, get throws TimeoutException and the test
        // fails.
        holding.get(5, TimeUnit.SECONDS);
        // Once then returns, the monitor is free, and first has 5 seconds to finish.
        blocked.join(5000);
        assertFalse(blocked.isAlive());
    }

    @Test
    void closeWhileAnotherThreadChecksTheSubscriptionEnds() throws Exception {
        PahoConnector paho = connector();
        // Subscribing first means close has a live subscription to tear down while the other
        // thread holds the monitor.
        Api info = paho.getInfoApi();
        info.checkSubscription();
        // close waits for the monitor on the blocked thread while checkSubscription runs with the
        // monitor held; both must return.
        bothEnd(info, info::close, () -> {
            info.checkSubscription();
            return null;
        });
        // Closing the connector frees its own connection.
        paho.close();
    }

    @Test
    void closingATopicWhileTheApiClosesEnds() throws Exception {
        PahoConnector paho = connector();
        InfoApi info = paho.getInfoApi();
        info.checkSubscription();
        // the topic's own close waits for the monitor while the Api's close runs
        bothEnd(info, info.getMainListsTopic()::close, Executors.callable(info::close));
        paho.close();
    }

    @Test
    void wrongPasswordOrMissingDomainIsRefused() {
        // A refused login makes connect return false rather than throw.
        assertFalse(new IrisRxClient(connector(PASSWORD, "wrong")).connect());
        // the stand-in's user is trader@kase, which only user + domen make
        assertFalse(new IrisRxClient(connector(USERNAME_DOMEN, "")).connect());
    }

    @Test
    void secureWebsocketConnectsWithTheTrustStore() throws Exception {
        // twss reads its own url key and then connects as wss
        for (String type : new String[] {"wss", "twss"}) {
            // The keystore doubles as the trust store with the same password; each type gets a new
            // client, closed at the end of its round.
            IrisRxClient secure = new IrisRxClient(connector(URL_TYPE, type, String.format(URL, type),
                    "wss://localhost:" + wssPort + "/mqtt", SSL_STORE, keystore, SSL_PASSWORD, SECRET));
            // The type is the assertion message, so a failure shows which of the two refused to
            // connect.
            assertTrue(secure.connect(), type);
            // A request and its reply show the secure connection carries traffic, not just that it
            // opened.
            secure.getMainListsTopic().send(IrisApiInfo.MainListsRequest.getDefaultInstance())
                    .blockingGet();
            secure.close();
        }
    }

    @Test
    void topicConnectsByItselfBeforeConnect() throws Exception {
        PahoConnector paho = connector();
        IrisRxClient lazy = new IrisRxClient(paho);
        // Sending on a topic before any connect opens the connection, as isConnected shows
        // afterwards.
        lazy.getWatchlistTopic().send(IrisApiWatchlist.WatchlistRequest.getDefaultInstance()).blockingGet();
        assertTrue(paho.isConnected());
        lazy.close();
    }

    /**
     * Lists every request topic as a getter on the client. The two totals count topics come from
     * the shared connector's Api objects, ignoring the client argument, so this list needs
     * startServer to have run first.
     */
    static Stream<Function<IrisRxClient, Topic<?, ?>>> requestTopics() {
        return Stream.of(
                IrisRxClient::getMainListsTopic, IrisRxClient::getPoolsListTopic, IrisRxClient::getPoolQuestionsTopic,
                IrisRxClient::getPoolAnswersTopic, IrisRxClient::getChangePwdTopic, IrisRxClient::getBoardsTopic,
                IrisRxClient::getUserInfoTopic, IrisRxClient::getUserFeedbackTopic, IrisRxClient::getTradesScheduleTopic,
                IrisRxClient::getTradesStatusTopic, IrisRxClient::getBrokerMessageTopic, IrisRxClient::getBrokersListTopic,
                IrisRxClient::getUserRegTopic, IrisRxClient::getResetPwdTopic,
                IrisRxClient::getDealsCountTopic, IrisRxClient::getDealsTopic, IrisRxClient::getDealsExportTopic,
                IrisRxClient::getCurDealsCountTopic, IrisRxClient::getCurDealsTopic, IrisRxClient::getCurDealsExportTopic,
                IrisRxClient::getOrdersCountTopic, IrisRxClient::getOrdersTopic, IrisRxClient::getOrdersExportTopic,
                IrisRxClient::getCurOrdersCountTopic, IrisRxClient::getCurOrdersTopic, IrisRxClient::getCurOrdersExportTopic,
                IrisRxClient::getRepoCountTopic, IrisRxClient::getRepoTopic, IrisRxClient::getRepoExportTopic,
                IrisRxClient::getRepoOrdersCountTopic, IrisRxClient::getRepoOrdersTopic,
                IrisRxClient::getRepoOrdersExportTopic,
                c -> connector.getTotalsApi().getTotalsCountTopic(), IrisRxClient::getTotalsTopic,
                IrisRxClient::getQuotationsTopic, IrisRxClient::getRisersFallersTopic,
                c -> connector.getCurTotalsApi().getCurTotalsCountTopic(), IrisRxClient::getCurTotalsTopic,
                IrisRxClient::getCurQuotationsTopic,
                IrisRxClient::getGraphTopic, IrisRxClient::getHeatmapTopic, IrisRxClient::getCurGraphTopic,
                IrisRxClient::getInstrumentTopic, IrisRxClient::getInstrAttrsTopic,
                IrisRxClient::getIssuersTopic, IrisRxClient::getIssuersAttrsTopic,
                IrisRxClient::getIndicatorsTopic, IrisRxClient::getIndicatorsCountTopic, IrisRxClient::getIndGraphTopic,
                IrisRxClient::getIndChangeTopic, IrisRxClient::getIndicatorsExportTopic,
                IrisRxClient::getNewsTopic, IrisRxClient::getNewsCountTopic, IrisRxClient::getNewsRefsTopic,
                IrisRxClient::getNewsBodyTopic, IrisRxClient::getFilesTopic, IrisRxClient::getFileBodyTopic,
                IrisRxClient::getNewsUsersAddTopic, IrisRxClient::getNewsUsersDeleteTopic,
                IrisRxClient::getOrderbookTopic, IrisRxClient::getCurOrderbookTopic,
                IrisRxClient::getWatchlistAddTopic, IrisRxClient::getWatchlistDelTopic,
                IrisRxClient::getWatchlistSearchTopic, IrisRxClient::getWatchlistTopic);
    }

    /**
     * Sends the topic's request type and expects its reply type, paired by serial.
     */
    @ParameterizedTest
    @MethodSource("requestTopics")
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyRequestTopicGetsItsReply(Function<IrisRxClient, Topic<?, ?>> getter) throws Exception {
        // A raw Topic lets send take the GeneratedMessageV3 built below.
        Topic topic = getter.apply(client);
        // Each topic class extends a parameterized superclass whose first type argument is the
        // request class and whose second is the reply class; reflection reads both here.
        java.lang.reflect.Type[] types = ((ParameterizedType) topic.getClass().getGenericSuperclass())
                .getActualTypeArguments();
        // GraphTopic gets a month period, which the server accepts; every other topic sends its
        // request type's default instance, obtained through the static getDefaultInstance.
        GeneratedMessageV3 request = topic instanceof GraphTopic
                ? IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.month(2024, 2), 1)
                : (GeneratedMessageV3) ((Class<?>) types[0]).getMethod("getDefaultInstance").invoke(null);
        Object reply = topic.send(request).blockingGet();
        // The reply's runtime class must equal the declared reply type; the topic's class name
        // labels any failure.
        assertEquals(types[1], reply.getClass(), topic.getClass().getSimpleName());
    }

    @Test
    void serverErrorsReachTheWaitingRequest() {
        // Month 13 builds fine on the client side, and the server refuses it with the same message
        // that toLocalDate gives.
        IrisRxClientException month = serverError(client.getGraphTopic()
                .send(IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.month(2024, 13), 1)));
        assertEquals(IrisApiBase.ErrorMessageCode.EMC_BAD_PARAMS, month.getCode());
        assertEquals("Invalid month (valid 1-12): 13.", month.getMessage());

        // A YEAR period is refused, and the message ends with the period kind alone.
        IrisRxClientException year = serverError(client.getGraphTopic()
                .send(IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.year(2024), 1)));
        assertEquals(IrisApiBase.ErrorMessageCode.EMC_BAD_PARAMS, year.getCode());
        assertEquals("Bad period (only DAY and MONTH are supported at this moment): YEAR", year.getMessage());

        // An impossible date comes back with the JDK's whole-date text, as in the utility tests.
        IrisRxClientException date = serverError(client.getIndChangeTopic().send(
                IrisApiIndicators.IndChangeRequest.newBuilder().setTypeId(1)
                        .setRequestDate(IrisApiUtils.fromDMY(30, 2, 2024)).build()));
        assertEquals("Invalid date 'FEBRUARY 30'", date.getMessage());
    }

    @Test
    void noReplyEndsInTimeout() throws Exception {
        // A Moquette broker with nothing behind it accepts anonymous connections but never answers
        // IRIS requests, so each request can only time out.
        Server bare = new Server();
        int barePort = freePort();
        bare.startServer(properties("host", "127.0.0.1", "port", barePort, "websocket_port", "disabled",
                "persistence_enabled", "false", "allow_anonymous", "true"));
        PahoConnector paho = connector(String.format(URL, "tcp"), "tcp://127.0.0.1:" + barePort);
        IrisRxClient silent = new IrisRxClient(paho);
        try {
            assertTrue(silent.connect());
            // The timeout is lowered after connecting to 300 ms, so both requests fail well inside
            // awaitDone's 5 seconds.
            paho.setTimeout(300);
            silent.getDealsCountTopic().send(IrisApiDeals.DealsCountRequest.getDefaultInstance()).test()
                    .awaitDone(5, TimeUnit.SECONDS).assertError(TimeoutException.class);
            // A request from another group of topics times out the same way.
            silent.getRepoTopic().send(IrisApiRepo.RepoRequest.getDefaultInstance()).test()
                    .awaitDone(5, TimeUnit.SECONDS).assertError(TimeoutException.class);
        } finally {
            // The finally block closes the client and stops the broker even when an assertion
            // fails.
            silent.close();
            bare.stopServer();
        }
    }

    @Test
    void broadcastUpdatesReachListeners() throws Exception {
        // A concurrent set, because the listeners run on other threads; repeated updates of one
        // kind count once.
        Set<String> received = ConcurrentHashMap.newKeySet();
        client.getDealsUpdateTopic().subscribe(u -> received.add("deals"));
        connector.getTotalsUpdateApi().getTotalsUpdateTopic().subscribe(u -> received.add("totals"));
        client.getCurTotalsUpdateTopic().subscribe(u -> received.add("curtotals"));
        client.getOrderbookUpdateTopic().subscribe(u -> received.add("orderbook"));
        client.getCurOrderbookUpdateTopic().subscribe(u -> received.add("curorderbook"));
        client.getWatchlistUpdateTopic().subscribe(u -> received.add("watchlist"));
        long end = System.currentTimeMillis() + 5000;
        // Polls every 50 ms until all six kinds have arrived or 5 seconds have passed.
        while (received.size() < 6 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(Set.of("deals", "totals", "curtotals", "orderbook", "curorderbook", "watchlist"), received);

        // Update topics only receive; send on them throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> client.getCurOrderbookUpdateTopic()
                .send(IrisApiCurorderbook.CurOrderbookUpdate.getDefaultInstance()));
        assertThrows(IllegalStateException.class, () -> client.getOrderbookUpdateTopic()
                .send(IrisApiOrderbook.OrderbookUpdate.getDefaultInstance()));
    }

    @Test
    void replyArrivingWhileTheRequestIsSentIsNotLost() throws Exception {
        // answers before sendMessage returns, as a fast server may
        PahoConnector answering = new PahoConnector() {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public void subscribe(String topic) {
            }

            @Override
            public void sendMessage(String outputQueue, byte[] messageBytes) throws Exception {
                // The reply copies the request's serial number, which pairs it with the waiting
                // request, and goes through messageArrived on the news input topic.
                messageArrived(getNewsInputTopic(), new MqttMessage(IrisApi.NewsApiReply.newBuilder()
                        .setSerialNum(IrisApi.NewsApiRequest.parseFrom(messageBytes).getSerialNum())
                        .setNewsCountReply(IrisApiNews.NewsCountReply.getDefaultInstance()).build().toByteArray()));
            }
        };
        // With a 1000 ms timeout, a lost reply would end in TimeoutException, and assertValue
        // would fail.
        answering.setTimeout(1000);
        new IrisRxClient(answering).getNewsCountTopic().send(IrisApiNews.NewsCountRequest.getDefaultInstance())
                .test().awaitDone(5, TimeUnit.SECONDS).assertValue(IrisApiNews.NewsCountReply.getDefaultInstance());
    }

    @Test
    void sendAsyncRepliesAndErrorsReachTheListener() throws Exception {
        // A synchronized list, because the listener adds from the client's threads while this
        // thread reads.
        List<IrisApiGraph.GraphReply> received = Collections.synchronizedList(new ArrayList<>());
        // A listener on a request topic receives the replies of sendAsync calls.
        client.getGraphTopic().subscribe(received::add);
        IrisApiGraph.GraphRequest month = IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.month(2024, 2), 1);
        client.getGraphTopic().sendAsync(month);
        // refused by the server: the listener sees it as null and goes on
        client.getGraphTopic().sendAsync(IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.year(2024), 1));
        client.getGraphTopic().sendAsync(month);
        long end = System.currentTimeMillis() + 5000;
        while (received.size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Exactly three arrive, in the order sent: the refused middle request shows up as null
        // between two GraphReplys.
        assertEquals(3, received.size());
        assertInstanceOf(IrisApiGraph.GraphReply.class, received.get(0));
        assertNull(received.get(1));
        assertInstanceOf(IrisApiGraph.GraphReply.class, received.get(2));
    }
}
