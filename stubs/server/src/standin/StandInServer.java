/*
 * Stand-in for the app's backend servers (the API on port 8091 and the web pages on 8090).
 * The app's URLs name fixed addresses; the JVM proxy setting (http.proxyHost/http.proxyPort)
 * points them at this program, which answers by path alone, on an in-memory store seeded from
 * stubs/server/data.json. Replies have the shapes the app's beans parse: {"Code":..,"Message":..}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandInServer {

    /** One endpoint: returns the reply (a JSON tree, a bean, or a Page). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not JSON: an HTML page or an image. */
    public static class Page {
        final String type;
        final byte[] body;

        public Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static class Request {
        public final String path;
        /** Query and form parameters, names without regard to case (the app spells them both ways). */
        public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Files of a multipart body (part name, content), every one in the order they were sent. */
        public final List<Map.Entry<String, byte[]>> files = new ArrayList<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? defaultValue : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public StandInServer(Store store) {
        this.store = store;
        Account.register(this);
        Community.register(this);
        Member.register(this);
        Wiki.register(this);
        Records.register(this);
        Sport.register(this);
        Shop.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.load(dataFile()));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static Path dataFile() {
        Path here = Paths.get("stubs/server/data.json");
        return Files.exists(here) ? here : Paths.get("../stubs/server/data.json");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Request request = read(exchange);
            Route route = routes.get(request.path.toLowerCase());
            synchronized (store) {
                reply = route != null ? route.handle(request) : Pages.get(this, request.path);
            }
        } catch (Exception e) {
            reply = Replies.fail(500, String.valueOf(e));
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (reply instanceof Page) {
            send(exchange, 200, ((Page) reply).type, ((Page) reply).body);
        } else {
            String json = reply instanceof String ? (String) reply : GSON.toJson(reply);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request(URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8"));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }
}
