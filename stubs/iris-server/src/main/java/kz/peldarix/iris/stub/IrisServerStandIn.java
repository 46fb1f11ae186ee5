// Stand-in for the IRIS server, which can't be had here: a real MQTT broker (moquette, memory only)
// that admits one configured user, and a responder of its own that answers every request queue of
// the IRIS API with the reply the schema pairs with the request, and broadcasts the update messages.
package kz.peldarix.iris.stub;

import static kz.peldarix.iris.utils.IrisApiUtils.*;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kz.bips.comps.utils.ExtendedPreferences;
import kz.bips.comps.utils.Log4JLoggerWrapper;
import kz.peldarix.iris.exceptions.IrisApiException;
import kz.peldarix.iris.model.IrisApi;
import kz.peldarix.iris.model.IrisApiBase;
import kz.peldarix.iris.model.IrisApiCurorderbook;
import kz.peldarix.iris.model.IrisApiCurtotals;
import kz.peldarix.iris.model.IrisApiDeals;
import kz.peldarix.iris.model.IrisApiGraph;
import kz.peldarix.iris.model.IrisApiIndicators;
import kz.peldarix.iris.model.IrisApiOrderbook;
import kz.peldarix.iris.model.IrisApiTotals;
import kz.peldarix.iris.model.IrisApiWatchlist;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class IrisServerStandIn implements MqttCallback {

    public static final String PREFIX = "iris.server.";
    public static final String HOST = PREFIX + "host";
    public static final String PORT = PREFIX + "port";
    public static final String USER = PREFIX + "user";
    public static final String PASSWORD = PREFIX + "password";
    public static final String KEYSTORE = PREFIX + "keystore";
    public static final String KEYSTORE_PASSWORD = PREFIX + "keystore.password";
    public static final String WSS_PORT = PREFIX + "wss.port";
    public static final String INTERVAL = PREFIX + "interval";

    /**
     * Each API: the name of its envelopes in IrisApi, its request queue and its reply topic.
     */
    private static final String[][] APIS = {
            {"Info", MAIN_API_QUEUE_MQTT, MAIN_CLIENT_TOPIC_MQTT},
            {"OpenInfo", OPEN_INFO_API_QUEUE_MQTT, OPEN_INFO_CLIENT_TOPIC_MQTT},
            {"Deals", DEALS_API_QUEUE_MQTT, DEALS_CLIENT_TOPIC_MQTT},
            {"CurDeals", CUR_DEALS_API_QUEUE_MQTT, CUR_DEALS_CLIENT_TOPIC_MQTT},
            {"Orders", ORDERS_API_QUEUE_MQTT, ORDERS_CLIENT_TOPIC_MQTT},
            {"CurOrders", CUR_ORDERS_API_QUEUE_MQTT, CUR_ORDERS_CLIENT_TOPIC_MQTT},
            {"Repo", REPO_API_QUEUE_MQTT, REPO_CLIENT_TOPIC_MQTT},
            {"RepoOrders", REPOORDERS_API_QUEUE_MQTT, REPOORDERS_CLIENT_TOPIC_MQTT},
            {"Totals", TOTALS_API_QUEUE_MQTT, TOTALS_CLIENT_TOPIC_MQTT},
            {"CurTotals", CUR_TOTALS_API_QUEUE_MQTT, CUR_TOTALS_CLIENT_TOPIC_MQTT},
            {"Graph", GRAPH_API_QUEUE_MQTT, GRAPH_CLIENT_TOPIC_MQTT},
            {"CurGraph", CUR_GRAPH_API_QUEUE_MQTT, CUR_GRAPH_CLIENT_TOPIC_MQTT},
            {"Secs", SECS_API_QUEUE_MQTT, SECS_CLIENT_TOPIC_MQTT},
            {"Issuers", ISSUERS_API_QUEUE_MQTT, ISSUERS_CLIENT_TOPIC_MQTT},
            {"Indicators", INDICATORS_API_QUEUE_MQTT, INDICATORS_CLIENT_TOPIC_MQTT},
            {"News", NEWS_API_QUEUE_MQTT, NEWS_CLIENT_TOPIC_MQTT},
            {"Orderbook", ORDERBOOK_API_QUEUE_MQTT, ORDERBOOK_CLIENT_TOPIC_MQTT},
            {"CurOrderbook", CURORDERBOOK_API_QUEUE_MQTT, CURORDERBOOK_CLIENT_TOPIC_MQTT},
            {"Watchlist", WATCHLIST_API_QUEUE_MQTT, WATCHLIST_CLIENT_TOPIC_MQTT},
    };

    private static final Object[][] BROADCASTS = {
            {DEALS_BROADCAST_TOPIC_MQTT, IrisApiDeals.DealsUpdate.getDefaultInstance()},
            {TOTALS_BROADCAST_TOPIC_MQTT, IrisApiTotals.TotalsUpdate.getDefaultInstance()},
            {CUR_TOTALS_BROADCAST_TOPIC_MQTT, IrisApiCurtotals.CurTotalsUpdate.getDefaultInstance()},
            {ORDERBOOK_BROADCAST_TOPIC_MQTT, IrisApiOrderbook.OrderbookUpdate.getDefaultInstance()},
            {CURORDERBOOK_BROADCAST_TOPIC_MQTT, IrisApiCurorderbook.CurOrderbookUpdate.getDefaultInstance()},
            {WATCHLIST_BROADCAST_TOPIC_MQTT, IrisApiWatchlist.WatchlistUpdate.getDefaultInstance()},
    };

    private final Log4JLoggerWrapper log = new Log4JLoggerWrapper(getClass());
    private final ExtendedPreferences settings;
    private final Server broker = new Server();
    private ScheduledExecutorService broadcaster;
    private MqttAsyncClient responder;

    public IrisServerStandIn(ExtendedPreferences settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws Exception {
        IrisServerStandIn server = new IrisServerStandIn(new ExtendedPreferences(System.getProperties()));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.printf("IRIS server stand-in on tcp://%s:%d (user %s)%n", server.getHost(), server.getPort(),
                server.getUser());
        Thread.currentThread().join();
    }

    public void start() throws Exception {
        Properties config = new Properties();
        config.setProperty("host", getHost());
        config.setProperty("port", Integer.toString(getPort()));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "false");
        String keystore = settings.get(KEYSTORE, "");
        if (!keystore.isBlank()) {
            config.setProperty("secure_websocket_port", settings.get(WSS_PORT, "8443"));
            config.setProperty("jks_path", keystore);
            config.setProperty("key_store_type", "pkcs12");
            config.setProperty("key_store_password", settings.get(KEYSTORE_PASSWORD, ""));
            config.setProperty("key_manager_password", settings.get(KEYSTORE_PASSWORD, ""));
        }
        String password = settings.get(PASSWORD, "mqtt");
        broker.startServer(new MemoryConfig(config), Collections.emptyList(), null,
                (clientId, user, pwd) -> getUser().equals(user) && pwd != null
                        && password.equals(new String(pwd)), null);

        responder = new MqttAsyncClient(String.format("tcp://%s:%d", getHost(), getPort()),
                "iris-server-stand-in", new MemoryPersistence());
        responder.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(getUser());
        options.setPassword(password.toCharArray());
        options.setMaxInflight(1000);
        responder.connect(options).waitForCompletion();
        String[] queues = Arrays.stream(APIS).map(api -> api[1]).toArray(String[]::new);
        int[] qos = new int[queues.length];
        Arrays.fill(qos, 1);
        responder.subscribe(queues, qos).waitForCompletion();

        broadcaster = Executors.newSingleThreadScheduledExecutor();
        long interval = settings.getLong(INTERVAL, 1000);
        broadcaster.scheduleAtFixedRate(this::broadcast, interval, interval, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (broadcaster != null) {
            broadcaster.shutdownNow();
        }
        try {
            if (responder != null && responder.isConnected()) {
                responder.disconnect().waitForCompletion();
            }
        } catch (MqttException e) {
            log.logStackTrace(e, "stop");
        }
        broker.stopServer();
    }

    public String getHost() {
        return settings.get(HOST, "127.0.0.1");
    }

    public int getPort() {
        return (int) settings.getLong(PORT, 1883);
    }

    public String getUser() {
        return settings.get(USER, "mqtt");
    }

    private void broadcast() {
        for (Object[] update : BROADCASTS) {
            publish((String) update[0], ((Message) update[1]).toByteArray());
        }
    }

    private void publish(String topic, byte[] payload) {
        try {
            responder.publish(topic, payload, 1, false);
        } catch (MqttException e) {
            log.logStackTrace(e, "publish to " + topic);
        }
    }

    @Override
    public void messageArrived(String queue, MqttMessage message) throws Exception {
        for (String[] api : APIS) {
            if (api[1].equals(queue)) {
                byte[] reply = answer(api[0], message.getPayload());
                if (reply != null) {
                    publish(api[2], reply);
                }
            }
        }
    }

    /**
     * Builds the reply envelope for one request envelope of the named API, or null where the
     * request can't be answered and the reply has no error_message to say so.
     */
    private static byte[] answer(String apiName, byte[] payload) throws Exception {
        Descriptor requestType = IrisApi.getDescriptor().findMessageTypeByName(apiName + "ApiRequest");
        Descriptor replyType = IrisApi.getDescriptor().findMessageTypeByName(apiName + "ApiReply");
        DynamicMessage request = DynamicMessage.parseFrom(requestType, payload);
        DynamicMessage.Builder reply = DynamicMessage.newBuilder(replyType)
                .setField(replyType.findFieldByName("serial_num"), request.getField(requestType.findFieldByName("serial_num")));
        try {
            FieldDescriptor asked = request.getAllFields().keySet().stream()
                    .filter(f -> f.getType() == FieldDescriptor.Type.MESSAGE).findFirst()
                    .orElseThrow(() -> new IrisApiException("No request in " + requestType.getName(), IrisApiBase.ErrorMessageCode.EMC_BAD_PARAMS));
            DynamicMessage body = (DynamicMessage) request.getField(asked);
            check(body);
            String replyName = body.getDescriptorForType().getName().replaceFirst("Request$", "Reply");
            FieldDescriptor answer = replyType.getFields().stream()
                    .filter(f -> f.getType() == FieldDescriptor.Type.MESSAGE && f.getMessageType().getName().equals(replyName))
                    .findFirst().orElseThrow();
            reply.setField(answer, DynamicMessage.getDefaultInstance(answer.getMessageType()));
        } catch (IrisApiException e) {
            FieldDescriptor error = replyType.findFieldByName("error_message");
            if (error == null) {
                return null;
            }
            reply.setField(error, e.getIrisApiErrorMessage());
        }
        return reply.build().toByteArray();
    }

    /**
     * Refuses a graph period or an indicator change date that IrisApiUtils can't turn into dates.
     */
    private static void check(DynamicMessage body) throws Exception {
        Descriptor type = body.getDescriptorForType();
        if (type == IrisApiGraph.GraphRequest.getDescriptor()) {
            IrisApiBase.TotalsPeriod period = IrisApiGraph.GraphRequest.parseFrom(body.toByteString()).getPeriod();
            totalsPeriodStartDate(period);
            totalsPeriodEndDate(period);
        } else if (type == IrisApiIndicators.IndChangeRequest.getDescriptor()) {
            IrisApiIndicators.IndChangeRequest change = IrisApiIndicators.IndChangeRequest.parseFrom(body.toByteString());
            if (change.hasRequestDate()) {
                toLocalDate(change.getRequestDate());
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        log.logStackTrace(cause, "connectionLost");
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
