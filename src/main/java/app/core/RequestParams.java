/*
 * Immutable holder pairing a Request with a minimum value, a maximum value and a label, for use as
 * a RequestSpec.
 */
package app.core;

public final class RequestParams implements RequestSpec {
    public final int maxValue;
    public final int minValue;
    public final Request config;
    public final String label;

    public RequestParams(Request request, int i, int i2, String str) {
        config = request;
        minValue = i;
        maxValue = i2;
        label = str;
    }
}
