/*
 * Runs a JDK HttpServer on a loopback port the system picks. serve gathers the query, the form
 * fields or a top-level JSON object's fields into Request.params, lowercases header names, and
 * maps the access_token header to a phone through tokens. Method and path pick a handler: an exact
 * key first, otherwise the first registered key whose "*" segments match. Handlers run one at a
 * time under the server's lock, the same lock reset holds. An ApiError becomes a failed envelope
 * and gives HTTP 401 only when a token was sent; when no route matches, the answer is 404.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 (a free port) that stores and
 * checks what the app sends and answers in the app's envelope {code, message, success, data}.
 * Each area of the app registers its endpoints, and loads its starting data (data/<area>.json beside this file), in a
 * Routes class listed in {@link #ROUTES}. Tests share one server and {@link #reset()} it.
 */
public final class BackendServer {
    /** One endpoint: returns the envelope's data (or a {@link Raw} body), or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request);
    }

    /** An area's endpoints. */
    public interface Routes {
        void register(BackendServer server);
    }

    /** Route classes, one per area (one per line). */
    private static final String[] ROUTES = {
            "backend.routes.AppRoutes",
            "backend.routes.AccountRoutes",
            "backend.routes.OrderRoutes",
            "backend.routes.ShopRoutes",
            "backend.routes.CategoryRoutes",
            "backend.routes.PaySdkRoutes",
            "backend.routes.OrderRecordRoutes",
            "backend.routes.PersonalRoutes",
            "backend.routes.ChatRoutes",
            "backend.routes.DetailRoutes",
            "backend.routes.SettingRoutes",
            "backend.routes.BalanceRoutes",
            "backend.routes.FaceRoutes",
    };

    /** A refused request: the envelope carries success=false with this code and message. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, without the envelope (HTTP status 200 unless given). */
    public static final class Raw {
        public final Object body;
        public final int status;

        public Raw(Object body) {
            this(200, body);
        }

        public Raw(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** What the app sent: query and form (or JSON object) fields together in {@link #params}. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        /** The phone of the user the access_token belongs to, or null. */
        public String user;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(422, name + " 不能为空");
            }
            return value;
        }

        /** The logged-in user's phone; refuses the request when the token is missing or unknown. */
        public String requireUser() {
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Collections of records by name, loaded from the data files and changed by the endpoints. */
    public final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    /** access_token -> user phone */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts a server with the starting data and every area's routes. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.reset();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops everything stored and registers every area's routes and starting data again. */
    public synchronized void reset() {
        store.clear();
        tokens.clear();
        routes.clear();
        try {
            for (String name : ROUTES) {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Registers an endpoint, e.g. on("POST", "api/my/product_ships/clear_cart", handler); a "*" stands for one path
     * segment (an id the handler reads from request.path). Whole paths are matched first.
     */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " /" + path.replaceAll("^/", ""), handler);
    }

    private Handler route(String key) {
        return routes.containsKey(key) ? routes.get(key) : routes.entrySet().stream().filter(e -> e.getKey().contains("*")
                && key.matches(Pattern.quote(e.getKey()).replace("*", "\\E[^/]+\\Q"))).map(Map.Entry::getValue).findFirst().orElse(null);
    }

    public List<JsonObject> table(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A new row's id: one after the highest id of the table's rows, and at least one after floor. */
    public int nextId(String table, int floor) {
        int id = floor;
        for (JsonObject row : table(table)) {
            id = Math.max(id, row.get("id").getAsInt());
        }
        return id + 1;
    }

    /** Adds the records of data/<file> to the store; a user record with a token is logged in. */
    public void load(String file) {
        InputStream in = BackendServer.class.getResourceAsStream("data/" + file);
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                JsonObject record = row.getAsJsonObject();
                table(entry.getKey()).add(record);
                if (entry.getKey().equals("users") && record.has("token")) {
                    tokens.put(record.get("token").getAsString(), record.get("phone").getAsString());
                }
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.contains("json") && request.body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(request.body).getAsJsonObject().entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(request.body, request.params);
        }
        request.user = tokens.get(request.headers.getOrDefault("access_token", ""));
        Handler handler = route(request.method + " " + request.path);
        Object answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = envelope(404, "Not Found", false, null);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                answer = data instanceof Raw ? ((Raw) data).body : envelope(200, "ok", true, data);
                status = data instanceof Raw ? ((Raw) data).status : status;
            } catch (ApiError e) {
                answer = envelope(e.code, e.getMessage(), false, null);
                // a token the server doesn't know (expired, signed out elsewhere): HTTP 401, as the app expects
                if (e.code == 401 && !request.headers.getOrDefault("access_token", "").isEmpty()) {
                    status = 401;
                }
            }
        }
        byte[] bytes = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> envelope(int code, String message, boolean success, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("success", success);
        // a failure carries no data (the app reads data by the success answer's type, e.g. a JsonObject)
        if (success) {
            map.put("data", data);
        }
        return map;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
