// Backend stand-in: the app's server cannot be had, so this small HTTP server on 127.0.0.1 serves its paths from an in-memory store.
package com.android.xnn.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The server core. Its address is the system property xnn.server (default http://127.0.0.1:18080/);
 * it binds the loopback address at that port. The store is every *.json file in stubs/data, merged:
 * top-level arrays are tables (rows concatenated across files), other values are taken as they are;
 * "{base}" in a file stands for the server's address. Replies use the envelope
 * {"error_code":1000,"error_msg":"","extra":...}; business errors are codes above 1000.
 */
public class Backend {

    /** Each area's endpoints. */
    private static final Area[] AREAS = {
            new NetworkEndpoints(),
            new MainEndpoints(),
            new AccountEndpoints(),
            new ProfileEndpoints(),
            new CertEndpoints(),
            new ContentEndpoints(),
            new PublishEndpoints(),
            new ToolsEndpoints(),
    };

    public static final int SUCCESS = 1000;
    public static final Gson GSON = new Gson();

    /** An area's endpoints: register() calls on() once per path. */
    public interface Area {
        void register(Backend backend);
    }

    /** Answers one call: a JsonObject reply (see ok()), or null when it answered through call.exchange itself. */
    public interface Handler {
        JsonObject handle(Call call) throws Fail, IOException;
    }

    /** A business error, sent in the envelope with its code (> 1000) and readable message. */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its method, path, query parameters, raw body and the body as JSON (empty object if not JSON). */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] bytes;
        public final JsonObject body;
        public final HttpExchange exchange;

        Call(HttpExchange exchange, byte[] bytes) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.bytes = bytes;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            JsonObject json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // an upload or an empty body
            }
            this.body = json;
        }

        /** The body's string field, or null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The body's number field, or null. */
        public Integer integer(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || "".equals(e.getAsString()) ? null : e.getAsInt();
        }

        /** The body's string field; Fail 1001 when it is missing or empty. */
        public String need(String key) throws Fail {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new Fail(1001, "缺少参数 " + key);
            }
            return v;
        }
    }

    private static Backend sBackend;

    private final String base;
    private final JsonObject data = new JsonObject();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    private Backend(String base) {
        this.base = base.endsWith("/") ? base : base + "/";
    }

    /** The address that xnn.server sets, ending in '/'. */
    public static String address() {
        String a = System.getProperty("xnn.server", "http://127.0.0.1:18080/");
        return a.endsWith("/") ? a : a + "/";
    }

    /**
     * Starts the server once per JVM and returns it. Returns null when another class loader of this
     * JVM (another Robolectric sandbox) already serves the address.
     */
    public static synchronized Backend start() throws IOException {
        if (sBackend != null) {
            return sBackend;
        }
        String base = address();
        Backend backend = new Backend(base);
        backend.load(new File("stubs/data"));
        for (Area area : AREAS) {
            area.register(backend);
        }
        int port = URI.create(base).getPort();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port < 0 ? 80 : port), 0);
        } catch (BindException e) {
            if (base.equals(System.getProperty("xnn.backend.running"))) {
                return null;
            }
            throw e;
        }
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        System.setProperty("xnn.backend.running", base);
        sBackend = backend;
        return backend;
    }

    /** The server's address, ending in '/'. */
    public String base() {
        return base;
    }

    /** Registers a handler for a method ("POST", "GET", "PUT") and path; a path ending in '*' matches its prefix. */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + (path.startsWith("/") ? path : "/" + path), handler);
    }

    /** The merged store. */
    public JsonObject data() {
        return data;
    }

    /** A table of the store, created empty when no file has it. */
    public JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value (compared as strings), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (value != null && v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest value of a numeric field (such as "id") in a table. */
    public int newId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    /** The success envelope with its extra (a JsonElement or any object Gson can write), or none when null. */
    public static JsonObject ok(Object extra) {
        JsonObject reply = envelope(SUCCESS, "");
        if (extra != null) {
            reply.add("extra", extra instanceof JsonElement ? (JsonElement) extra : GSON.toJsonTree(extra));
        }
        return reply;
    }

    public static JsonObject envelope(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", msg);
        return reply;
    }

    /**
     * One page of rows, newest (largest id) first: the rows whose id is below sinceId (all when it
     * is null or 0), at most count (20 when null). next_id is the last row's id, null when no row
     * is left; total counts all the rows.
     */
    public static JsonObject page(JsonArray rows, Integer sinceId, Integer count) {
        JsonObject[] sorted = new JsonObject[rows.size()];
        for (int i = 0; i < sorted.length; i++) {
            sorted[i] = rows.get(i).getAsJsonObject();
        }
        Arrays.sort(sorted, (a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        int n = count == null || count <= 0 ? 20 : count;
        JsonArray list = new JsonArray();
        boolean more = false;
        for (JsonObject row : sorted) {
            if (sinceId == null || sinceId == 0 || row.get("id").getAsInt() < sinceId) {
                if (list.size() == n) {
                    more = true;
                    break;
                }
                list.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("data", list);
        if (more) {
            page.add("next_id", list.get(list.size() - 1).getAsJsonObject().get("id"));
        } else {
            page.add("next_id", null);
        }
        page.addProperty("total", sorted.length);
        return page;
    }

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir.getAbsolutePath() + " (run from the project root)");
        }
        Arrays.sort(files);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    private Handler route(String method, String path) {
        Handler h = routes.get(method + " " + path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (h == null && key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                h = e.getValue();
            }
        }
        return h;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            Call call = new Call(exchange, buf.toByteArray());
            Handler h = route(call.method, call.path);
            JsonObject reply;
            int status = 200;
            if (h == null) {
                status = 404;
                System.err.println("backend stand-in: no handler for " + call.method + " " + call.path);
                reply = envelope(404, "没有这个接口 " + call.method + " " + call.path);
            } else {
                try {
                    reply = h.handle(call);
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage());
                }
            }
            if (reply != null) {
                send(exchange, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", envelope(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Sends a whole reply; for handlers that answer with other content than JSON. */
    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
