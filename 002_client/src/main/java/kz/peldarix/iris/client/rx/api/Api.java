/*
 * Api pairs one connector with an outbound queue for requests and an inbound topic for replies,
 * and owns the Topic objects that subclasses register in their constructors. Replies come in
 * through processMessage, which subclasses decode and route to one topic. Errors go to every
 * registered topic, and each topic matches them by serial. checkSubscription must run before
 * anything is sent: it connects and subscribes once. unsubscribe and close undo that, and all
 * three guard the subscribed flag with both the monitor and the lock.
 */
package kz.peldarix.iris.client.rx.api;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kz.bips.comps.utils.Log4JLoggerWrapper;
import kz.peldarix.iris.client.connectors.Connector;
import kz.peldarix.iris.model.IrisApiBase;

public abstract class Api {

    private final Connector connector;
    private final String outputQueue;
    private final String inputTopic;
    /**
     * Filled by registerTopic; setTimeout, processError and close walk every entry in registration
     * order.
     */
    private List<Topic<?, ?>> topics;
    private final Log4JLoggerWrapper log = new Log4JLoggerWrapper(getClass());

    private final Lock lock = new ReentrantLock();
    /**
     * True only after connector.subscribe has returned normally; cleared by unsubscribe, close or
     * a failing checkSubscription.
     */
    private boolean subscribed = false;

    public Api(Connector connector, String outputQueue, String inputTopic) {
        this.connector = connector;
        this.outputQueue = outputQueue;
        this.inputTopic = inputTopic;

        topics = new ArrayList<>();
    }

    /**
     * Subclasses decode the raw reply bytes and hand the result to the matching topic; a parse
     * failure propagates to the caller.
     */
    public abstract void processMessage(byte[] messageBytes) throws InvalidProtocolBufferException;

    /**
     * Safe to call before every send: only the first successful call connects if needed and
     * subscribes, and later calls only trace.
     */
    public synchronized void checkSubscription() throws Exception {
        lock.lock();
        try {
            if (log.isTraceEnabled()) {
                log.trace("checkSubscription: %s", subscribed ? "alredy subscribed" : "not subscribed");
            }
            if (!subscribed) {
                if (!connector.isConnected()) {
                    connector.connect();
                }
                connector.subscribe(inputTopic);
                subscribed = true;
                log.trace("subscribed");
            }
        } catch (Exception e) {
            // Reset so that the next call retries the whole connect and subscribe sequence instead
            // of assuming a partial success.
            subscribed = false;
            throw e;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Calls the connector only when subscribed and still connected, but clears the flag in either
     * case unless connector.unsubscribe throws.
     */
    public synchronized void unsubscribe() throws Exception {
        lock.lock();
        try {
            if (subscribed) {
                if (connector.isConnected()) {
                    connector.unsubscribe(inputTopic);
                }
            }
            subscribed = false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Performs no subscription check itself; Topic calls checkSubscription before reaching here.
     */
    public void send(byte[] messageBytes) throws Exception {
        connector.sendMessage(outputQueue, messageBytes);
    }

    protected <T extends Topic<?, ?>> T registerTopic(T t) {
        topics.add(t);
        // Returns its argument so a subclass can register and assign a final field in one
        // expression.
        return(t);
    }

    public synchronized void close() {
        lock.lock();
        try {
            if (subscribed) {
                log.trace("close api: in=%s, out=%s", inputTopic, outputQueue);
                // Like checkSubscription and unsubscribe, close takes the monitor before the lock.
                // Each Topic.close calls unsubscribe on this Api, taking both again; both are
                // reentrant, so this does not deadlock.
                topics.forEach(Topic::close);
                subscribed = false;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reaches only topics registered so far; each topic reads its timeout when a send builds its
     * chain.
     */
    public void setTimeout(long timeout) {
        topics.forEach(t -> t.setTimeout(timeout));
    }

    /**
     * An error reply names no reply type, so every topic receives it, and only a pending send with
     * the same serial turns it into a failure.
     */
    public void processError(long serial, IrisApiBase.ErrorMessage errorMessage) {
        topics.forEach(t -> t.processError(serial, errorMessage));
    }

    public void processError(long serial,
                             String errorMessage,
                             IrisApiBase.ErrorMessageCode code,
                             Object... params) {
        // The text comes from String.format, so ("Bad reply type: %s", code, "X") gives "Bad reply
        // type: X".
        IrisApiBase.ErrorMessage error = IrisApiBase.ErrorMessage.newBuilder()
                .setMessage(String.format(errorMessage, params))
                .setCode(code).build();
        processError(serial, error);
    }

    public String getOutputQueue() {
        return outputQueue;
    }

    public String getInputTopic() {
        return inputTopic;
    }

}
