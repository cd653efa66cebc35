package app.core;

/** Status code and body of an HTTP response (IptvApi.fetchHttpResponse). */
public final class HttpResponse {
    public final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
