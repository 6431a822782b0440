package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers (its backend under Backend/rest/..., the rewards and sales URLs,
 * the ad server and the search-suggestion host), which can't be had here. One JDK HttpServer on
 * 127.0.0.1 with in-memory state that the calls change. The app is pointed at it by the system
 * property "backend.url" (see api/ApiClientFactory). Each area registers its endpoints in its own
 * *Routes class.
 */
public class BackendStub {

    /** The system property that sends every request of the app to this server. */
    public static final String URL_PROPERTY = "backend.url";

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static class Request {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> vars = new HashMap<>();
        public Map<String, List<String>> headers;
        public byte[] bodyBytes;

        public String body() {
            return new String(bodyBytes, StandardCharsets.UTF_8);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body(), type);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(status, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Every request served, as "METHOD /path", for runs and tests to look at. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    public BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        StartRoutes.register(this);
        AuthRoutes.register(this);
        WebRoutes.register(this);
        AdRoutes.register(this);
        SuggestRoutes.register(this);
        SocialRoutes.register(this);
        FeedRoutes.register(this);
    }

    /** Starts a stand-in on a free port and points the app at it. */
    public static BackendStub start() throws IOException {
        BackendStub stub = new BackendStub(0);
        stub.server.start();
        System.setProperty(URL_PROPERTY, stub.url());
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Whether the condition holds on the stand-in's state, checked under the lock each call holds
     * while it changes that state, so a test never reads it half-changed.
     */
    public synchronized boolean holds(BooleanSupplier condition) {
        return condition.getAsBoolean();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Registers a handler. The path is matched from the end of the request path, so a route
     * "Backend/rest/user" serves "/Backend/rest/user" and "/PayBoard/Backend/rest/user" alike;
     * "{name}" matches one path segment and is handed on in Request.vars.
     */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        StringBuffer regex = new StringBuffer();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile("(?:.*/)?" + regex + "/?"), names, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.headers = exchange.getRequestHeaders();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        request.bodyBytes = readAll(exchange.getRequestBody());
        log.add(request.method + " " + request.path);
        Reply reply = Reply.json(404, "{\"message\":\"no such endpoint\"}");
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(request.path);
                if (route.method.equals(request.method) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.vars.put(route.names.get(i), m.group(i + 1));
                    }
                    synchronized (this) {
                        reply = route.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, "{\"message\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads a seed file that sits beside the stand-in's classes (stubs/server/stub/NAME). */
    public static JsonElement seed(String name) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream(name)) {
            return GSON.fromJson(new String(readAll(in), StandardCharsets.UTF_8), JsonElement.class);
        }
    }
}
