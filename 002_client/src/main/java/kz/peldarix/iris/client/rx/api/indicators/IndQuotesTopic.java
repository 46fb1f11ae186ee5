/*
 * Declares an empty class with no fields, methods or base type.
 */
package kz.peldarix.iris.client.rx.api.indicators;

public class IndQuotesTopic {
}
