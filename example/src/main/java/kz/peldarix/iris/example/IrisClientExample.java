package kz.peldarix.iris.example;

import com.google.protobuf.Message;

import io.reactivex.rxjava3.core.Maybe;

import kz.bips.comps.utils.ExtendedPreferences;
import kz.peldarix.iris.client.connectors.paho.PahoConnector;
import kz.peldarix.iris.client.rx.IrisRxClient;
import kz.peldarix.iris.model.IrisApiDeals;
import kz.peldarix.iris.model.IrisApiInfo;
import kz.peldarix.iris.model.IrisApiSecs;
import kz.peldarix.iris.utils.IrisApiUtils;
import kz.peldarix.iris.utils.TotalsPeriodBuilder;

/**
 * Uses the client as a program of its own would: the connector's settings (mqtt.client.iris.*) are
 * taken from the system properties, a few requests of different groups are sent and their replies
 * printed, then a graph request with a period the server refuses, and the deals updates for a
 * moment.
 */
public class IrisClientExample {

    public static void main(String[] args) throws Exception {
        // The system properties are the settings, so the mqtt.client.iris.* keys are given with
        // -D.
        ExtendedPreferences preferences = new ExtendedPreferences(System.getProperties());
        try (IrisRxClient client = new IrisRxClient(new PahoConnector(preferences))) {
            if (!client.connect()) {
                System.out.println("Can't connect to the IRIS server");
                System.exit(1);
            }
            print("main lists", client.getMainListsTopic().send(IrisApiInfo.MainListsRequest.getDefaultInstance()));
            print("deals count", client.getDealsCountTopic().send(IrisApiDeals.DealsCountRequest.getDefaultInstance()));
            print("instruments", client.getInstrumentTopic().send(IrisApiSecs.InstrumentsRequest.getDefaultInstance()));
            print("graph", client.getGraphTopic().send(
                    IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.month(2024, 2), 1)));
            // only DAY and MONTH periods have dates, so the server refuses a YEAR period
            print("graph for a year", client.getGraphTopic().send(
                    IrisApiUtils.createGraphRequest(TotalsPeriodBuilder.year(2024), 1)));

            client.getDealsUpdateTopic().subscribe(update -> System.out.println("deals update received"));
            // Give the deals updates 2.5 seconds to arrive before the client is closed.
            Thread.sleep(2500);
        }
    }

    private static void print(String what, Maybe<? extends Message> reply) {
        // Errors are printed instead of thrown, so the refused graph request does not end the
        // program.
        reply.blockingSubscribe(
                message -> System.out.printf("%s: %s {%s}%n", what, message.getDescriptorForType().getName(), message),
                error -> System.out.printf("%s: error %s%n", what, error));
    }
}
