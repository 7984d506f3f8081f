// Replacement of the app's backend for local runs and tests: an HTTP server (JDK HttpServer + Gson) on 127.0.0.1, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the calls of app.config.ApiUrls at /api/..., the catalogue's images, the update file and uploaded files at
 * /files/NAME, Qiniu-style form uploads (multipart POST to / or any path), and the banner and message pages at /page/....
 * Every call answers HTTP 200 with {errcode, errms, code, data}; errcode 0 is success.
 * Start: main (port from system property backend.port, default 8080; data folder from backend.data, default
 * stubs/backend/data) or, in tests, Server.start(0) then port(), store() and stop().
 */
public class Server {
    public static final int NOT_LOGGED_IN = 401;

    /** A call of the API: returns the data of the envelope, or throws ApiError. */
    interface Api { Object call(Req r); }

    /** A refused call: non-zero errcode with the message the app shows. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
        ApiError(String msg) { this(1, msg); }
    }

    /** The path of each ApiUrls constant; calls not listed here are at "/api/" + the constant's name without _URL, lower-case. */
    static final Map<String, String> PATHS = new HashMap<>();

    static String path(String constant) {
        String p = PATHS.get(constant);
        return p != null ? p : "/api/" + constant.replaceAll("_URL$", "").toLowerCase();
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private Server(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        HomeApi.register(this, store);
        AccountApi.register(this, store);
        OrderApi.register(this, store);
        WalletApi.register(this, store);
        OtherApi.register(this, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) with the data folder of the system property backend.data. */
    public static Server start(int port) {
        return start(port, new File(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public static Server start(int port, File dataDir) {
        try {
            return new Server(port, dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("backend replacement: cannot start: " + e.getMessage(), e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** http://127.0.0.1:port, the base the app's ApiUrls setting points at. */
    public String url() { return "http://127.0.0.1:" + port(); }

    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("backend.port", "8080"));
        Server s = start(port);
        System.out.println("Backend replacement listening on " + s.url() + " (data: "
                + s.store.dataDir.getAbsolutePath() + ")");
    }

    void route(String constant, Api api) { routes.put(path(constant), api); }

    // ---- one request ----

    /** What a call was sent: query parameters, then a JSON or form body over them; and the login token. */
    static class Req {
        final Store store;
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        String token, base;
        /** The errms of a successful answer. */
        String okMsg = "成功";

        Req(Store store) { this.store = store; }

        String str(String k) {
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) return "";
            String s;
            if (e.isJsonPrimitive()) s = e.getAsString();
            else if (e.isJsonArray() && e.getAsJsonArray().size() == 1 && e.getAsJsonArray().get(0).isJsonPrimitive())
                s = e.getAsJsonArray().get(0).getAsString();
            else s = e.toString();
            s = s.trim();
            return s.equals("null") ? "" : s;
        }

        boolean has(String k) { return !str(k).isEmpty(); }

        String need(String k, String msg) {
            String s = str(k);
            if (s.isEmpty()) throw new ApiError(msg);
            return s;
        }

        double num(String k, double def) {
            try { return Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }

        long time(String k) {
            String s = str(k);
            try { return (long) Double.parseDouble(s); } catch (NumberFormatException e) { return Store.parseDate(s); }
        }

        int page(String k) { return Math.max(1, (int) num(k, 1)); }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = params.get(k);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonPrimitive()) {
                String s = e.getAsString().trim();
                if (s.startsWith("[")) {
                    try { e = JsonParser.parseString(s); } catch (RuntimeException ex) { e = new JsonPrimitive(s); }
                }
                if (e.isJsonPrimitive()) {
                    for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
                    return out;
                }
            }
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
            return out;
        }

        Store.User userOrNull() { return store.userByToken(token); }

        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError(NOT_LOGGED_IN, "请先登录");
            return u;
        }

        /** A stored path ("/files/x.png") as a full URL on this server; full URLs and other text stay as they are. */
        String url(String p) { return p != null && p.startsWith("/") ? base + p : p == null ? "" : p; }

        List<String> urls(List<String> ps) {
            List<String> out = new ArrayList<>();
            for (String p : ps) out.add(url(p));
            return out;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (path.startsWith("/files/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveFile(ex, path.substring("/files/".length()), method.equals("HEAD"));
            } else if (path.startsWith("/page/")) {
                String html;
                synchronized (store) { html = OtherApi.html(store, path.substring("/page/".length())); }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>页面不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                Map<String, Object[]> parts = multipart(body, type);
                Object[] r;
                synchronized (store) { r = OtherApi.upload(store, parts, base); }
                ex.getResponseHeaders().set("X-Reqid", store.randomToken());
                send(ex, (Integer) r[0], "application/json; charset=utf-8", gson.toJson(r[1]).getBytes(StandardCharsets.UTF_8));
            } else {
                Api api = routes.get(path);
                Map<String, Object> env = new LinkedHashMap<>();
                if (api == null) {
                    env.put("errcode", 404); env.put("errms", "接口不存在: " + path); env.put("code", 404); env.put("data", null);
                } else {
                    Req r = new Req(store);
                    r.base = base;
                    int code = 0; String msg; Object data = null;
                    synchronized (store) {
                        try {
                            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
                            parseBody(body, type, r.params);
                            r.token = firstNonEmpty(ex.getRequestHeaders().getFirst("token"),
                                    bearer(ex.getRequestHeaders().getFirst("Authorization")), r.str("token"), r.str("userToken"));
                            store.sweep();
                            data = api.call(r);
                            msg = r.okMsg;
                        } catch (ApiError e) {
                            code = e.code; msg = e.getMessage();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            code = 500; msg = "服务器错误: " + e;
                        }
                    }
                    env.put("errcode", code); env.put("errms", msg); env.put("code", code); env.put("data", data);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static String bearer(String h) {
        if (h == null) return null;
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h.trim();
    }

    private static String firstNonEmpty(String... s) {
        for (String x : s) if (x != null && !x.isEmpty()) return x;
        return null;
    }

    private void serveFile(HttpExchange ex, String name, boolean head) throws IOException {
        byte[] bytes = null;
        String type = contentType(name);
        if (name.matches("[A-Za-z0-9_.-]+")) {
            Store.Upload u;
            synchronized (store) { u = store.uploads.get(name); }
            File f = new File(new File(store.dataDir, "files"), name);
            if (u != null) { bytes = u.bytes; type = u.contentType; }
            else if (f.isFile()) bytes = Files.readAllBytes(f.toPath());
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void put(Map<String, JsonElement> params, String k, JsonElement v) {
        JsonElement old = params.get(k);
        if (old == null) { params.put(k, v); return; }
        JsonArray a;
        if (old.isJsonArray()) a = old.getAsJsonArray();
        else { a = new JsonArray(); a.add(old); }
        a.add(v);
        params.put(k, a);
    }

    static void parseQuery(String raw, Map<String, JsonElement> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : decode(pair.substring(i + 1));
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            put(params, k, new JsonPrimitive(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static void parseBody(byte[] body, String type, Map<String, JsonElement> params) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        if (type.contains("json") || text.startsWith("{")) {
            JsonElement e;
            try { e = JsonParser.parseString(text); } catch (RuntimeException ex) { throw new ApiError("请求格式错误"); }
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) params.put(en.getKey(), en.getValue());
        } else {
            parseQuery(text, params);
        }
    }

    /** Parts of a multipart/form-data body: name -> {bytes, filename or null, content type or null}. */
    static Map<String, Object[]> multipart(byte[] body, String type) {
        Map<String, Object[]> parts = new HashMap<>();
        int bi = type.indexOf("boundary=");
        if (bi < 0) return parts;
        String b = type.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name"), filename = attr(head, "filename"), ctype = null;
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (name != null) parts.put(name, new Object[]{content, filename, ctype});
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    /** A JSON object from alternating keys and values. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** One page of items (1-based pageIndex; size from the catalogue's config) with pageIndex, pageTotal and total. */
    static Map<String, Object> page(List<?> all, int pageIndex, int size) {
        int total = all.size();
        int pageTotal = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (pageIndex - 1) * size), to = Math.min(total, from + size);
        return map("pageIndex", pageIndex, "pageTotal", pageTotal, "total", total, "list", new ArrayList<>(all.subList(from, to)));
    }
}
