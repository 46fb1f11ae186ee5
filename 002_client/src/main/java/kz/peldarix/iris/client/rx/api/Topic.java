package kz.peldarix.iris.client.rx.api;

import com.google.protobuf.GeneratedMessageV3;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import kz.bips.comps.utils.Log4JLoggerWrapper;
import kz.peldarix.iris.client.exceptions.IrisRxClientException;
import kz.peldarix.iris.model.IrisApiBase;

public abstract class Topic<O extends GeneratedMessageV3, I extends GeneratedMessageV3> {

    protected final Api api;

    /**
     * Milliseconds that a send() waits for its reply; the default 10000 is ten seconds.
     */
    private long timeout = 10000;

    /**
     * One item on the subject: either message or errorMessage is set, and the other stays null.
     */
    protected static class InputMsg<M> {
        public long serial;
        public M message;
        public IrisApiBase.ErrorMessage errorMessage;

        public InputMsg(long serial, M message) {
            this.serial = serial;
            this.message = message;
        }

        public InputMsg(long serial, IrisApiBase.ErrorMessage errorMessage) {
            this.serial = serial;
            this.errorMessage = errorMessage;
        }

        public boolean hasSame(long anotherSerial) {
            return (serial == anotherSerial);
        }
    }

    /**
     * A PublishSubject replays nothing, so an item reaches only observers attached at the moment
     * of onNext.
     */
    protected final Subject<InputMsg<I>> subject;
    private Disposable disposable;
    /**
     * Seeded with the current time in milliseconds and shared by every topic in the JVM, so
     * serials from send and sendAsync never repeat within a process.
     */
    private static final AtomicLong SERIAL = new AtomicLong(System.currentTimeMillis());

    private Log4JLoggerWrapper log = new Log4JLoggerWrapper(getClass());
    private final Lock lock = new ReentrantLock();

    private static boolean TRACE_SERIAL = false;
    /**
     * When TRACE_SERIAL is true, holds each serial sent and still unanswered; replies remove their
     * entry.
     */
    private static Set<Long> serials;


    public Topic(Api api) {
        this.api = api;
        subject = PublishSubject.create();
        if (TRACE_SERIAL) {
            serials = ConcurrentHashMap.newKeySet();
        }
    }

    /**
     * Subclasses wrap the request and serial into the wire envelope; the reply must carry the same
     * serial for send() to match it.
     */
    protected abstract byte[] buildMessage(O message, long serial);

    /**
     * Passes null as the request to buildMessage.
     */
    public Maybe<I> send() {
        return send(null);
    }

    /**
     * Nothing is sent until the returned Maybe is subscribed. The send is merged into the
     * subject's stream and runs only after the subject has added the observer, so a fast reply
     * cannot arrive before anyone listens. Each subscription sends again with the same serial.
     */
    public Maybe<I> send(O message) {
        try {
            // Runs when send is called, not when the Maybe is subscribed; a failure is returned as
            // Maybe.error rather than thrown.
            api.checkSubscription();

            // Drawn once per call, so every subscription to this Maybe reuses it.
            long serial = SERIAL.incrementAndGet();
            if (TRACE_SERIAL) {
                serials.add(serial);
            }
            return subject.mergeWith(Completable.fromAction(() -> {
                        log.trace("send to api");
                        api.send(buildMessage(message, serial));
                    }))
                    .observeOn(Schedulers.io())
                    .filter(m -> m.hasSame(serial))
                    .firstElement()
                    .timeout(timeout, TimeUnit.MILLISECONDS)
                    .map(m -> {
                        if (TRACE_SERIAL) {
                            log.trace("received serial: %d", m.serial);
                            if (serials.contains(m.serial)) {
                                serials.remove(m.serial);
                            } else {
                                log.warn("unknown serial in response: %d", m.serial);
                            }
                            if (serials.size() > 0) {
                                log.warn("waiting serials: %s", serials.stream().map(s -> Long.toString(s)).collect(Collectors.joining(",", "[", "]")));
                            }
                        }
                        // An error reply reaches the caller as an IrisRxClientException through
                        // onError.
                        if (m.errorMessage != null) {
                            throw new IrisRxClientException(m.errorMessage);
                        } else {
                            return m.message;
                        }
                    });
        } catch (Exception e) {
            return Maybe.error(e);
        }
    }

    /**
     * Fire and forget: the serial is not kept, so the reply reaches only consumers attached
     * through subscribe.
     */
    public void sendAsync(O message) throws Exception {
        api.checkSubscription();
        log.trace("send to api");
        api.send(buildMessage(message, SERIAL.incrementAndGet()));
    }

    public void subscribe(Consumer<? super I> onNext) throws Exception {
        api.checkSubscription();
        // Forwards every item regardless of serial, including replies meant for send(); the stored
        // disposable is the one that close disposes.
        disposable = subject.observeOn(Schedulers.io())
                .subscribe(m -> onNext.accept(m.message));
    }

    /**
     * onError receives stream errors, including exceptions thrown by onNext, after which the
     * subscription ends.
     */
    public void subscribe(Consumer<? super I> onNext, Consumer<? super Throwable> onError) throws Exception {
        api.checkSubscription();
        disposable = subject.observeOn(Schedulers.io())
                .subscribe(m -> onNext.accept(m.message), onError);
    }

    /**
     * Called on the thread that decoded the reply; delivery to observers moves to the io
     * scheduler.
     */
    public void processMessage(long serial, I message) {
        subject.onNext(new InputMsg<>(serial, message));
    }

    public void processError(long serial, IrisApiBase.ErrorMessage errorMessage) {
        subject.onNext(new InputMsg<>(serial, errorMessage));
    }

    /**
     * Failures are logged, not thrown, so Api.close can go on to close the remaining topics.
     * The Api is unsubscribed before this topic's lock is taken, as Api.close takes the Api's
     * monitor and lock before this one.
     */
    public void close() {
        try {
            api.unsubscribe();
            lock.lock();
            try {
                if (disposable != null) {
                    log.trace("dispose");
                    disposable.dispose();
                    disposable = null;
                }
            } finally {
                lock.unlock();
            }
        } catch (Exception e) {
            log.logStackTrace(e, "close");
        }
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Affects only sends made after this call, since send() reads the value when it builds its
     * chain.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

}
