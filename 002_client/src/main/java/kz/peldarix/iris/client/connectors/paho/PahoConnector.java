/*
 * Connects this client to an MQTT broker through the Eclipse Paho library and maps each data feed
 * to a fixed pair of names: an input topic and an output queue. The constructor reads user,
 * password, URL and trust-store settings from preferences and builds a client id. connect() then
 * opens the session, and from then on subscribe, unsubscribe and sendMessage go through the same
 * MqttClient. Incoming messages reach messageArrived, which passes the raw payload to the Api that
 * getApiByTopic returns for that topic. close() shuts down the superclass first and then the
 * broker connection.
 */
package kz.peldarix.iris.client.connectors.paho;

import com.google.protobuf.InvalidProtocolBufferException;

import java.time.LocalTime;
import java.util.Properties;
import java.util.Random;

import kz.bips.comps.utils.ExtendedPreferences;
import kz.bips.comps.utils.Log4JLoggerWrapper;
import kz.peldarix.iris.client.connectors.ConnectorImpl;
import kz.peldarix.iris.client.rx.api.Api;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class PahoConnector extends ConnectorImpl implements MqttCallbackExtended {

	/**
	 * Property keys that Paho reads from the SSL properties set in connect(); they hold the trust
	 * store path and its password.
	 */
	private static final String SSL_TRUST_STORE_PASSWORD = "com.ibm.ssl.trustStorePassword";

	private static final String SSL_TRUST_STORE = "com.ibm.ssl.trustStore";

	public static final String MQTT = "mqtt.client.iris.";

	public static final String USERNAME = MQTT + "user";

	public static final String USERNAME_DOMEN = MQTT + "domen";

	public static final String PASSWORD = MQTT + "password";

	/**
	 * Template for the URL key; the %s is filled with the URL type, so type "wss" reads the key
	 * "mqtt.client.iris.url.wss".
	 */
	public static final String URL = MQTT + "url.%s";

	public static final String URL_TYPE = String.format(URL, "type");

	public static final String URL_TYPE_WSS = "wss";

	public static final String URL_TYPE_TWSS = "twss";

	public static final String TIMEOUT = MQTT + "timeout";

	public static final String SSL = MQTT + "ssl.";

	public static final String SSL_STORE = SSL + "store";

	public static final String SSL_PASSWORD = SSL + "password";

	/**
	 * QoS 1 is MQTT at-least-once delivery, so the broker may deliver a message more than once.
	 */
	protected static final int QOS = 1;

	private Log4JLoggerWrapper log = new Log4JLoggerWrapper(getClass());

	private String userName;

	private String domen;

	private String password;

	private String urlType;

	private String url;

	private String store;

	private String storePassword;

	private String clientId;

	/**
	 * Null until connect() runs, so subscribe, unsubscribe and sendMessage need a prior connect()
	 * or they throw NullPointerException.
	 */
	protected MqttClient mqttClient;

	public PahoConnector() {
	}

	public PahoConnector(ExtendedPreferences props) {
		userName = props.get(USERNAME, "mqtt");
		domen = props.get(USERNAME_DOMEN, null);
		password = props.get(PASSWORD, "mqtt");
		urlType = props.get(PahoConnector.URL_TYPE, "tcp");
		// The URL key is built from the type as configured, before the twss remap below, so type
		// "twss" reads "mqtt.client.iris.url.twss" but connect() still applies the wss SSL
		// properties.
		url = props.get(String.format(PahoConnector.URL, urlType), "tcp://localhost:1883");
		store = props.get(SSL_STORE, "");
		storePassword = props.get(SSL_PASSWORD, "");
		// the twss url is connected with the wss ssl setup
		if (URL_TYPE_TWSS.equals(urlType)) {
			urlType = URL_TYPE_WSS;
		}
		setTimeout(props.getLong(TIMEOUT, 10000));
		// Must run after userName is set, because the client id starts with the user name.
		generateClientId();
	}

	@Override
	protected String getInfoInputTopic() {
		// These getters return fixed names that follow one scheme: "jms/topic/iris/<Feed>/client"
		// for replies, "jms/queue/iris/<Feed>" for requests, and ".../broadcast" for update feeds.
		// The Info feed also has an "open" variant.
		return "jms/topic/iris/Main/client";
	}

	@Override
	protected String getInfoOutputQueue() {
		return "jms/queue/iris/Main";
	}

	@Override
	protected String getOpenInfoInputTopic() {
		return "jms/topic/open/iris/Info/client";
	}

	@Override
	protected String getOpenInfoOutputQueue() {
		return "jms/queue/open/iris/Info";
	}

	@Override
	protected String getDealsInputTopic() {
		return "jms/topic/iris/Deals/client";
	}

	@Override
	protected String getDealsOutputQueue() {
		return "jms/queue/iris/Deals";
	}

	@Override
	protected String getDealsUpdateInputTopic() {
		return "jms/topic/iris/Deals/broadcast";
	}

	@Override
	protected String getCurOrderbookInputTopic() {
		return "jms/topic/iris/CurOrderbook/client";
	}

	@Override
	protected String getCurOrderbookOutputQueue() {
		return "jms/queue/iris/CurOrderbook";
	}

	@Override
	protected String getCurOrderbookUpdateInputTopic() {
		return "jms/topic/iris/CurOrderbook/broadcast";
	}

	@Override
	protected String getOrderbookInputTopic() {
		return "jms/topic/iris/Orderbook/client";
	}

	@Override
	protected String getOrderbookOutputQueue() {
		return "jms/queue/iris/Orderbook";
	}

	@Override
	protected String getOrderbookUpdateInputTopic() {
		return "jms/topic/iris/Orderbook/broadcast";
	}

	@Override
	protected String getGraphInputTopic() {
		return "jms/topic/iris/Graph/client";
	}

	@Override
	protected String getGraphOutputQueue() {
		return "jms/queue/iris/Graph";
	}

	@Override
	protected String getSecsInputTopic() {
		return "jms/topic/iris/Secs/client";
	}

	@Override
	protected String getSecsOutputQueue() {
		return "jms/queue/iris/Secs";
	}

	@Override
	protected String getCurGraphInputTopic() {
		return "jms/topic/iris/CurGraph/client";
	}

	@Override
	protected String getCurGraphOutputQueue() {
		return "jms/queue/iris/CurGraph";
	}

	@Override
	protected String getRepoInputTopic() {
		return "jms/topic/iris/Repo/client";
	}

	@Override
	protected String getRepoOutputQueue() {
		return "jms/queue/iris/Repo";
	}

	@Override
	protected String getIssuersInputTopic() {
		return "jms/topic/iris/Issuers/client";
	}

	@Override
	protected String getIssuersOutputQueue() {
		return "jms/queue/iris/Issuers";
	}

	@Override
	protected String getCurDealsInputTopic() {
		return "jms/topic/iris/CurDeals/client";
	}

	@Override
	protected String getCurDealsOutputQueue() {
		return "jms/queue/iris/CurDeals";
	}

	@Override
	protected String getOrdersInputTopic() {
		return "jms/topic/iris/Orders/client";
	}

	@Override
	protected String getOrdersOutputQueue() {
		return "jms/queue/iris/Orders";
	}

	@Override
	protected String getCurOrdersInputTopic() {
		return "jms/topic/iris/CurOrders/client";
	}

	@Override
	protected String getCurOrdersOutputQueue() {
		return "jms/queue/iris/CurOrders";
	}

	@Override
	protected String getRepoOrdersInputTopic() {
		return "jms/topic/iris/RepoOrders/client";
	}

	@Override
	protected String getRepoOrdersOutputQueue() {
		return "jms/queue/iris/RepoOrders";
	}

	@Override
	protected String getIndicatorsInputTopic() {
		return "jms/topic/iris/Indicators/client";
	}

	@Override
	protected String getIndicatorsOutputQueue() {
		return "jms/queue/iris/Indicators";
	}

	@Override
	protected String getTotalsInputTopic() {
		return "jms/topic/iris/Totals/client";
	}

	@Override
	protected String getTotalsOutputQueue() {
		return "jms/queue/iris/Totals";
	}

	@Override
	protected String getTotalsUpdateInputTopic() {
		return "jms/topic/iris/Totals/broadcast";
	}

	@Override
	protected String getCurTotalsInputTopic() {
		return "jms/topic/iris/CurTotals/client";
	}

	@Override
	protected String getCurTotalsOutputQueue() {
		return "jms/queue/iris/CurTotals";
	}

	@Override
	protected String getCurTotalsUpdateInputTopic() {
		return "jms/topic/iris/CurTotals/broadcast";
	}

	@Override
	protected String getNewsInputTopic() {
		return "jms/topic/iris/News/client";
	}

	@Override
	protected String getNewsOutputQueue() {
		return "jms/queue/iris/News";
	}

	@Override
	protected String getWatchlistInputTopic() {
		return "jms/topic/iris/Watchlist/client";
	}

	@Override
	protected String getWatchlistOutputQueue() {
		return "jms/queue/iris/Watchlist";
	}

	@Override
	protected String getWatchlistUpdateInputTopic() {
		return "jms/topic/iris/Watchlist/broadcast";
	}

	@Override
	public boolean connect() {
		try {
			// Each call builds a new MqttClient with in-memory persistence, so no in-flight
			// message state survives a restart of the process.
			MemoryPersistence persistence = new MemoryPersistence();
			mqttClient = new MqttClient(url, clientId, persistence);
			mqttClient.setCallback(this);
			MqttConnectOptions connOpts = new MqttConnectOptions();
			// A clean session means the broker keeps no subscriptions from an earlier connection,
			// so topics must be subscribed again after each connect.
			connOpts.setCleanSession(true);
			connOpts.setUserName(getFullUserName());
			connOpts.setPassword(password.toCharArray());
			// Only the "wss" type gets trust-store settings; after the constructor's remap this
			// covers both "wss" and "twss".
			if (URL_TYPE_WSS.equals(urlType)) {
				if (log.isTraceEnabled()) {
					log.trace("setup ssl props: store=%s", store);
				}
				Properties sslProps = new Properties();
				sslProps.put(SSL_TRUST_STORE, store);
				sslProps.put(SSL_TRUST_STORE_PASSWORD, storePassword);
				connOpts.setSSLProperties(sslProps);
			}
			if (log.isTraceEnabled()) {
				log.trace("connecting to broker: %s, user=%s, clientId=%s", url, connOpts.getUserName(), clientId);
			}
			mqttClient.connect(connOpts);
			return true;
		} catch (MqttException e) {
			log.logStackTrace(e, "connect");
			// Failures are logged and reported as false rather than thrown, so callers must check
			// the result.
			return false;
		}
	}

	@Override
	public boolean isConnected() {
		// Safe to call before connect(), because it checks for null first.
		return mqttClient != null && mqttClient.isConnected();
	}

	@Override
	public void subscribe(String topic) throws Exception {
		mqttClient.subscribe(topic);
	}

	@Override
	public void unsubscribe(String topic) throws Exception {
		log.trace("unsubscribe from %s", topic);
		mqttClient.unsubscribe(topic);
	}

	@Override
	public void sendMessage(String outputQueue, byte[] messageBytes) throws Exception {
		log.trace("sendMqttMessage");
		MqttMessage message = new MqttMessage(messageBytes);
		message.setQos(QOS);
		// The queue name is used directly as the MQTT topic to publish on.
		MqttTopic mqttTopic = mqttClient.getTopic(outputQueue);
		mqttTopic.publish(message);
	}

	@Override
	public void close() {
		// The superclass closes first; the broker connection is disconnected only if it is still
		// up, and the client is closed in every case.
		super.close();
		if (mqttClient != null) {
			try {
				if (mqttClient.isConnected()) {
					log.trace("Disconnect");
					mqttClient.disconnect();
					log.trace("Disconnected");
				}
				mqttClient.close();
			} catch (MqttException e) {
				// Close errors are logged and not rethrown, so close() always reaches the final
				// debug log.
				log.logStackTrace(e, "close");
			}
		}
		log.debug("Closed");
	}

	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		log.trace("connectComplete to %s (user=%s, reconnect = %b)", serverURI, getFullUserName(), reconnect);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		log.trace("deliveryComplete");
	}

	@Override
	public void connectionLost(Throwable cause) {
		// A lost connection is only logged; nothing in this class reconnects.
		log.logStackTrace(cause, "connectionLost");
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		log.trace("messageArrived from %s", topic);
		try {
			// A null Api means no handler is registered for the topic; the message is then dropped
			// with a warning.
			Api api = getApiByTopic(topic);
			if (api != null) {
				api.processMessage(message.getPayload());
			} else {
				log.warn("Unknown topic: %s", topic);
			}
		} catch (InvalidProtocolBufferException e) {
			log.logStackTrace(e, "messageArrived");
		}
	}

	// client id is the user name followed by the time of day and a random suffix
	public void generateClientId() {
		LocalTime time = LocalTime.now();
		// The fields are scaled so the hour, minute, second and random parts do not overlap. For
		// example, 14:05:09 with random 42 gives 140000000+500000+9000+42 = 140509042, so the id
		// becomes "mqtt_140509042".
		int id = time.getHour() * 10000000 + time.getMinute() * 100000 + time.getSecond() * 1000
				+ new Random().nextInt(999);
		clientId = String.format("%s_%d", userName, id);
	}

	public String getUserName() {
		return userName;
	}

	public String getFullUserName() {
		// The domen part is appended as "user@domen" only when it is non-null and not blank.
		// Otherwise the plain user name is sent.
		return domen != null && !domen.isBlank() ? userName + "@" + domen : userName;
	}

	public void setUserName(String userName) {
		// Changing the user name does not rebuild clientId; call generateClientId() again if the
		// id should follow the new name.
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUrlType() {
		return urlType;
	}

	public void setUrlType(String urlType) {
		// connect() checks this value against "wss" directly, so setting it to "twss" here skips
		// the SSL setup, because the remap happens only in the constructor.
		this.urlType = urlType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public String getStorePassword() {
		return storePassword;
	}

	public void setStorePassword(String storePassword) {
		this.storePassword = storePassword;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		// Overrides the generated id; the new id takes effect at the next connect(), because the
		// MqttClient is created there.
		this.clientId = clientId;
	}

	public String getDomen() {
		return domen;
	}

	public void setDomen(String domen) {
		this.domen = domen;
	}

}
