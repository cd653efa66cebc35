package app.core;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download figures of one speed-test run against a server (url; fallbackUrl when url is blank):
 * the running rate and the final rate in Mbit/s, written by the download thread.
 */
public final class SpeedTestResult {
    public final String fallbackUrl;
    public final String url;
    public volatile double currentMbps;
    public volatile double downloadMbps;

    public SpeedTestResult(String fallbackUrl, String url) {
        this.fallbackUrl = fallbackUrl;
        this.url = url;
    }

    /** A GET connection without caches; null when the URL cannot be opened. */
    public static HttpURLConnection openConnection(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setUseCaches(false);
            return connection;
        } catch (Exception e) {
            return null;
        }
    }
}
