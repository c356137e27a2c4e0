/* Stand-in for the app's backend servers (none of them can be reached here): a local HTTP server
 * on 127.0.0.1 that the JVM's proxy settings point every plain-HTTP request of OkHttp, NoHttp and
 * xUtils at. It routes by host and path (Routes), answers in the envelope the caller reads, and
 * keeps what the app writes in memory (Store), starting from the seed files in stubs/server/data; a
 * picture uploaded to it is served at the address its upload answered, any other picture address as a
 * plain square of one colour that follows the address. */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public final class StubServer {
    private static HttpServer server;
    private static Store store;
    /** the exchanges being answered, and when the last one ended */
    private static final AtomicInteger busy = new AtomicInteger();
    private static volatile long lastEnd;

    private StubServer() {
    }

    /** Starts the server on a free port; see {@link #start(int)}. */
    public static int start() {
        return start(0);
    }

    /**
     * Starts the server (once; later calls return the same port) and points the JVM's HTTP proxy
     * at it. Seed files are read from the folder named by the system property stub.data, by
     * default stubs/server/data under the working directory.
     */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                store = new Store(new File(System.getProperty("stub.data", "stubs/server/data")));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", ex -> {
                busy.incrementAndGet();
                try {
                    exchange(ex);
                } finally {
                    lastEnd = System.currentTimeMillis();
                    busy.decrementAndGet();
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so that its dispatcher thread is one too and the JVM can end
            Thread t = new Thread(server::start);
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        int bound = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        // HTTPS (the crash-report SDK's uploads) goes here too, and is refused: nothing leaves the machine
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(bound));
        return bound;
    }

    /** Forgets all writes and sessions: the next reads start again from the seed files. */
    public static synchronized void reset() {
        if (store != null) store.reset();
    }

    /**
     * Waits until no request has been answered for quietMillis (at most 20 s): the app's answers
     * that were still on their way have then reached their callers.
     */
    public static void awaitQuiet(long quietMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end
                && (busy.get() > 0 || System.currentTimeMillis() - lastEnd < quietMillis)) {
            Thread.sleep(20);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static void exchange(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
        }
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        byte[] file;
        synchronized (store) {
            file = store.files.get((host + "/" + path).toLowerCase(Locale.ROOT));
        }
        // an uploaded picture, as it was sent
        if (file != null && ex.getRequestMethod().equals("GET")) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        Routes.Route route = Routes.find(host, path);
        // a picture not uploaded: a 32x32 PNG of one colour from its address, its hue, saturation and brightness
        // from the first 32 bits of the whole address's MD5, so addresses that differ in one digit get unrelated colours
        // (with alpha, which keeps the colour exact where RGB_565 is preferred)
        if (route == null && ex.getRequestMethod().equals("GET") && (host.startsWith("img.") || path.matches("(?i).*\\.(png|jpe?g|gif|webp)"))) {
            int h = (int) Long.parseLong(CoreRoutes.md5((host + "/" + path).toLowerCase(Locale.ROOT)).substring(0, 8), 16);
            int[] pixels = new int[32 * 32];
            Arrays.fill(pixels, Color.HSBtoRGB((h >>> 20) / 4096f, (h & 0x100) != 0 ? 1f : 0.5f, (h & 0x200) != 0 ? 1f : 0.6f));
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, 32, 32, pixels, 0, 32);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream os = ex.getResponseBody()) {
                png.writeTo(os);
            }
            return;
        }
        if (route == null) {
            System.err.println("stub-server: no route for " + ex.getRequestMethod() + " " + host + "/" + path);
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] raw = read(ex.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        JsonObject params = new JsonObject();
        form(uri.getRawQuery(), params);
        JsonElement json = JsonNull.INSTANCE;
        if (body.startsWith("{") || body.startsWith("[")) {
            json = new JsonParser().parse(body);
            if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else {
            form(body, params);
        }
        Call call = new Call(store, params, json, ex.getRequestHeaders());
        JsonObject reply = new JsonObject();
        int code = 1;
        JsonElement data = JsonNull.INSTANCE;
        synchronized (store) {
            try {
                data = Store.GSON.toJsonTree(route.handler.handle(call));
            } catch (Fail f) {
                code = f.code;
                call.desc = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
                ex.close();
                return;
            }
        }
        if (route.envelope == Envelope.SEARCH && code == 1) code = 10000; // the search service's success
        String[] keys = route.envelope.keys;
        reply.addProperty(keys[0], code);
        reply.addProperty(keys[1], call.desc);
        reply.add(keys[2], data);
        if (route.envelope == Envelope.RETROFIT) reply.addProperty("isSuccess", code == 1);
        byte[] out = Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static void form(String s, JsonObject into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            into.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** The three reply shapes: Retrofit BaseResponse, NoHttp microservices, ASMX services. */
    enum Envelope {
        RETROFIT("code", "desc", "data"), SERVICE("Code", "Desc", "Data"), ASMX("State", "Message", "Datas"),
        /** microservices whose list replies carry Datas; the search service (ES host) */
        SERVICE_DATAS("Code", "Desc", "Datas"), SEARCH("code", "message", "result");

        final String[] keys;

        Envelope(String... keys) {
            this.keys = keys;
        }
    }

    /** What a handler gets: the request's parameters (query, form or JSON body, merged) and session. */
    static final class Call {
        final Store store;
        final String session;
        final JsonObject params;
        final JsonElement body;
        /** the request's headers (apiVersion, loginType, deviceid, clientKey, sessionID ...) */
        final com.sun.net.httpserver.Headers headers;
        String desc = "成功";

        Call(Store store, JsonObject params, JsonElement body, com.sun.net.httpserver.Headers headers) {
            this.store = store;
            this.params = params;
            this.body = body;
            this.headers = headers;
            String s = p("sessionId"), header = headers.getFirst("sessionID");
            this.session = s.isEmpty() && header != null ? header : s;
        }

        /** The first non-empty parameter among the names, matched ignoring case, or "". */
        String p(String... names) {
            for (String n : names) {
                String v = Store.str(params, n);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int def) {
            String v = p(name);
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** The signed-in user, or null. */
        JsonObject user() {
            return store.sessions.get(session);
        }

        /** The signed-in user; without a valid session the reply is code 101 (forced log out). */
        JsonObject me() {
            JsonObject u = user();
            if (u == null) throw new Fail(101, "登录已失效，请重新登录");
            return u;
        }
    }

    /** A refusal: the envelope carries its code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }
}
