// Stand-in for the speed-test server the app measures against: a server list (nearest first), generated
// download files (/randomWxH.jpg, /download?size=N) and an upload target that reads and counts the body.

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeedTestServer {
    static final long MAX_DOWNLOAD = 100_000_000L;
    static final Pattern RANDOM_JPG = Pattern.compile("/random(\\d{1,4})x(\\d{1,4})\\.jpg");
    /** Listed servers: id, name (sponsor), city, country, distance in metres. All of them are this process. */
    static final String[][] SERVERS = {
            {"9001", "Stand-in Net", "Lima", "Peru", "2500"},
            {"9002", "Stand-in Fibra", "Bogotá", "Colombia", "1880000"},
            {"9003", "Stand-in Cable", "Santiago", "Chile", "2460000"},
    };

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong uploaded = new AtomicLong();
    private final byte[] filler = new byte[64 * 1024];

    private SpeedTestServer(InetSocketAddress address) throws IOException {
        new Random(42).nextBytes(filler);
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static SpeedTestServer start(int port) throws IOException {
        return new SpeedTestServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Method-less path and raw query of every request so far, in arrival order. */
    public List<String> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    /** Bytes received in upload bodies so far. */
    public long uploadedBytes() {
        return uploaded.get();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** java SpeedTestServer.java [port] [bind address] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        String bind = args.length > 1 ? args[1] : "127.0.0.1";
        SpeedTestServer s = new SpeedTestServer(new InetSocketAddress(bind, port));
        String base = "http://" + bind + ":" + s.server.getAddress().getPort();
        System.out.println("Speed-test stand-in at " + base + "  (server list: " + base + "/api/servers)");
    }

    void handle(HttpExchange ex) throws IOException {
        String rawQuery = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestURI().getRawPath() + (rawQuery != null ? "?" + rawQuery : ""));
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            long received = drain(ex.getRequestBody());
            Matcher jpg = RANDOM_JPG.matcher(path);
            if (method.equals("POST") || method.equals("PUT")) {
                // Upload: the body was read fully above; the reply says how much arrived.
                uploaded.addAndGet(received);
                text(ex, 200, "text/plain", "size=" + received);
            } else if (path.equals("/api/servers")) {
                text(ex, 200, "application/json", serverList(ex, parameter(rawQuery, "limit")));
            } else if (jpg.matches()) {
                int w = Integer.parseInt(jpg.group(1)), h = Integer.parseInt(jpg.group(2));
                if (w == 0 || h == 0 || w > 4000 || h > 4000) text(ex, 404, "text/plain", "Not found");
                else download(ex, "image/jpeg", 2L * w * h);
            } else if (path.equals("/download")) {
                String size = parameter(rawQuery, "size");
                long n = size != null && size.matches("\\d{1,12}") ? Long.parseLong(size) : -1;
                if (n < 0 || n > MAX_DOWNLOAD) text(ex, 400, "text/plain", "size must be 0.." + MAX_DOWNLOAD);
                else download(ex, "application/octet-stream", n);
            } else {
                text(ex, 404, "text/plain", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    static long drain(InputStream in) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0;
        for (int n; (n = in.read(buffer)) > 0; ) total += n;
        return total;
    }

    static String parameter(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith(name + "=")) return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** JSON array, nearest first; host and url name this stand-in as the client addressed it. */
    String serverList(HttpExchange ex, String limit) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) host = "127.0.0.1:" + server.getAddress().getPort();
        int count = limit != null && limit.matches("\\d{1,3}") ? Math.min(Integer.parseInt(limit), SERVERS.length) : SERVERS.length;
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            String[] s = SERVERS[i];
            if (i > 0) json.append(',');
            json.append(String.format("{\"id\":\"%s\",\"name\":\"%s\",\"sponsor\":\"%s\",\"city\":\"%s\",\"country\":\"%s\","
                    + "\"host\":\"%s\",\"url\":\"http://%s/upload\",\"distance_m\":%s}", s[0], s[1], s[1], s[2], s[3], host, host, s[4]));
        }
        return json.append(']').toString();
    }

    /** n generated bytes; a .jpg gets JPEG start/end markers around the filler. */
    void download(HttpExchange ex, String type, long n) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(200, head || n == 0 ? -1 : n);
        if (head || n == 0) return;
        try (OutputStream out = ex.getResponseBody()) {
            byte[] soi = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0};
            byte[] eoi = {(byte) 0xFF, (byte) 0xD9};
            boolean jpeg = type.equals("image/jpeg") && n >= soi.length + eoi.length;
            long left = n;
            if (jpeg) { out.write(soi); left -= soi.length + eoi.length; }
            while (left > 0) {
                int chunk = (int) Math.min(left, filler.length);
                out.write(filler, 0, chunk);
                left -= chunk;
            }
            if (jpeg) out.write(eoi);
        }
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, ex.getRequestMethod().equals("HEAD") ? -1 : bytes.length);
        if (!ex.getRequestMethod().equals("HEAD")) {
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        }
    }
}
