package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's HTTP backend, which is not to be had: serves the paths the app calls under
 * /xiaoyu/ (NetField.TESTSERVICES) and /enterprise/ (NetField.ENTERPRISE) on a loopback port, keeps
 * what it is sent in memory and answers from it with the app's frame {retCode, message, data}.
 * Each area of the app registers its paths from its own Routes class.
 */
public class BackendStub {
    /** A path's handler; returns the whole answer, built with ok() or fail(). */
    public interface Route {
        Map<String, Object> handle(Request request);
    }

    /** One call: its path (without prefix), form or query parameters, headers and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The query string of the address called, null when it has none. */
        public String query;

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static BackendStub shared;

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public BackendStub() {
        UserRoutes.register(this);
        PersonalRoutes.register(this);
        ArticleRoutes.register(this);
        FamilyRoutes.register(this);
        CompanyRoutes.register(this);
        PlaceRoutes.register(this);
        LockRoutes.register(this);
        DeviceRoutes.register(this);
        LockUserRoutes.register(this);
        PwdRoutes.register(this);
    }

    /**
     * The one backend of this process, started on a free loopback port with the system property
     * xiaoyu.server (read by NetField) pointing at it, and xiaoyu.outside (read by the OkHttpUtils
     * stand-in) sending the outside services' calls to it too.
     */
    public static synchronized BackendStub shared() {
        if (shared == null) {
            shared = new BackendStub();
            shared.start(0);
            System.setProperty("xiaoyu.server", shared.url());
            System.setProperty("xiaoyu.outside", shared.url());
        }
        return shared;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The handler of a path, null when it has none. */
    public Route route(String path) {
        return routes.get(path);
    }

    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", 200);
        answer.put("message", "成功");
        answer.put("data", data == null ? new LinkedHashMap<>() : data);
        return answer;
    }

    public static Map<String, Object> fail(int retCode, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", retCode);
        answer.put("message", message);
        answer.put("data", new LinkedHashMap<>());
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(xiaoyu|enterprise)/", "");
        Request request = new Request(path);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.query = exchange.getRequestURI().getRawQuery();
        parseForm(request.query, request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Route route = routes.get(path);
        Map<String, Object> answer;
        synchronized (this) {
            answer = route == null ? null : offline(request);
            if (route != null && answer == null) {
                answer = route.handle(request);
            }
        }
        byte[] out = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * 500103 when the caller's loginToken is not the one the user last signed in with, and, with no
     * time, when a call for a user carries an empty userId (nobody is signed in).
     */
    private Map<String, Object> offline(Request request) {
        String token = request.headers.getOrDefault("logintoken", "");
        boolean signedOut = request.params.containsKey("userId") && request.param("userId").isEmpty();
        Map<String, Object> user = store.first("user", "userId", request.param("userId"));
        if (!signedOut && (token.isEmpty() || user == null || user.get("loginToken") == null || token.equals(user.get("loginToken")))) {
            return null;
        }
        Map<String, Object> answer = fail(500103, signedOut ? "请先登录" : "账号已在其他设备登录");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("offlineTime", signedOut ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long) user.get("loginTime"))));
        answer.put("data", data);
        return answer;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                request.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                request.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        return from < 0 ? null : text.substring(from + start.length(), text.indexOf(end, from + start.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the backend alone: java stubs.backend.BackendStub [port]. */
    public static void main(String[] args) {
        BackendStub backend = new BackendStub();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }

    /** The backend's tables: rows of named values, each row with a numeric "id". */
    public static class Store {
        private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
        private long nextId = 1;

        public synchronized List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
            row.putIfAbsent("id", nextId++);
            table(table).add(row);
            return row;
        }

        /** The rows whose column equals the value (compared as text). */
        public synchronized List<Map<String, Object>> where(String table, String column, Object value) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : table(table)) {
                if (String.valueOf(row.get(column)).equals(String.valueOf(value))) {
                    rows.add(row);
                }
            }
            return rows;
        }

        public synchronized Map<String, Object> first(String table, String column, Object value) {
            List<Map<String, Object>> rows = where(table, column, value);
            return rows.isEmpty() ? null : rows.get(0);
        }

        public synchronized long newId() {
            return nextId++;
        }

        public synchronized void clear() {
            tables.clear();
        }
    }
}
