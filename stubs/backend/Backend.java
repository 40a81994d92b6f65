/*
 * Stand-in for the app's backend server (every URL that ApiClient, the *Api classes and the
 * presenters call). A small HTTP server on this machine (the JDK's com.sun.net.httpserver),
 * started in-process by LaunchApp and by the tests, on the address of the app's one server
 * setting, com.ralrato.reader.base.Constants.serverBaseUrl. State lives in memory, seeded from
 * stubs/backend/seed/<part>.json. Each part of the app has one class here (StartApi,
 * CommunityApi, ...) that registers its URLs and computes every answer from its state and the
 * request. Answers use the envelope that the app parses (BaseBean: errcode, errmsg, retobj).
 * The helpers that the parts share (pages, fields, times, lookups) are here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class Backend {

    /** One part of the server: registers its URLs on start. */
    public interface Part {
        void register(Backend backend);
    }

    /** Computes the answer of one URL: an object for the envelope's retobj, or a {@link Raw}. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer sent as it is, without the envelope (files, pages, bare JSON). */
    public static final class Raw {
        final String contentType;
        final byte[] body;
        final int status;

        public Raw(String contentType, byte[] body) {
            this(200, contentType, body);
        }

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refused request: sent as the envelope with this errcode and errmsg. */
    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parts, loaded by name. */
    private static final String[] PARTS = {
            "backend.StartApi", "backend.CommunityApi", "backend.HomeworkApi", "backend.ReadApi",
            "backend.ListenBookApi", "backend.SchoolApi", "backend.UserApi", "backend.ReaderApi",
            "backend.DownloadApi", "backend.UploadApi"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String MINUTES = "yyyy-MM-dd HH:mm";

    private static Backend instance;

    private final Map<String, Handler> routes = new HashMap<>();
    /** Login tokens handed out by the server, token to user id. */
    public final Map<String, String> tokens = new HashMap<>();
    private HttpServer server;
    private String baseUrl;
    /** Requests being answered, and when the last one was received or answered (for the tests' waits). */
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastActivity;
    private volatile java.util.concurrent.CountDownLatch gate;

    /** Starts the server once on the address that the app's server setting names; a test (or QuietStart) here takes it back from another sandbox's copy. */
    public static synchronized Backend start() {
        String url = com.ralrato.reader.base.Constants.serverBaseUrl;
        if (instance == null) {
            instance = new Backend();
            instance.registerParts();
        }
        if (System.getProperties().get("backend.owner " + url) != instance) {
            instance.listen(url);
        }
        return instance;
    }

    /** This copy's backend (started if it is not), without taking the server back: the parts' own handlers call it. */
    public static synchronized Backend get() {
        return instance != null ? instance : start();
    }

    /** The server's address, without a trailing slash. */
    public String baseUrl() {
        return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /** A path on this server ("/download/...", as the seed writes a cover) as the URL the app loads; other text as it is. */
    public String url(String path) {
        return path.startsWith("/") ? baseUrl() + path : path;
    }

    /** Milliseconds since the server last received or answered a request; 0 while it answers one. */
    public long quietMillis() {
        return busy.get() > 0 ? 0 : System.currentTimeMillis() - lastActivity;
    }

    /** Back to the seed data: every part starts again, and no login token stands (tests begin here). */
    public synchronized void reset() {
        routes.clear();
        tokens.clear();
        registerParts();
    }

    private void registerParts() {
        for (String name : PARTS) {
            try {
                ((Part) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    private void listen(String url) {
        URI uri = URI.create(url);
        // Each Robolectric sandbox loads its own copy of this class: a copy takes over the server
        // that another one started in this JVM, and takes it back when its sandbox runs again.
        String key = "backend.server " + url;
        server = (HttpServer) System.getProperties().get(key);
        if (server != null) {
            server.removeContext("/");
        } else {
            try {
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in can't listen on " + url, e);
            }
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.getProperties().put(key, server);
        }
        server.createContext("/", this::serve);
        System.getProperties().put("backend.owner " + url, this);
        baseUrl = url;
    }

    /** Registers the handler of one path (without query; a trailing slash is ignored). */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /**
     * Holds the answers back until {@link #release}: the tests start a screen with its requests
     * held, so that its first frame comes before its data, as over a device's network.
     */
    public void hold() {
        gate = new java.util.concurrent.CountDownLatch(1);
    }

    public void release() {
        java.util.concurrent.CountDownLatch g = gate;
        gate = null;
        if (g != null) g.countDown();
    }

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        lastActivity = System.currentTimeMillis();
        try {
            java.util.concurrent.CountDownLatch g = gate;
            // held no longer than half the app's read timeout: a slow screen start must not make it give up
            if (g != null) g.await(com.ralrato.reader.base.http2.HttpClientProvider.READ_TIMEOUT_MS / 2, java.util.concurrent.TimeUnit.MILLISECONDS);
            answer(exchange);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            lastActivity = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Request request;
        Object answer;
        int status = 200;
        try {
            request = new Request(exchange);
            Handler handler = routes.get(normalize(request.path));
            // a route "/prefix/*" answers every path below the prefix
            for (int cut = request.path.lastIndexOf('/'); handler == null && cut > 0; cut = request.path.lastIndexOf('/', cut - 1)) {
                handler = routes.get(normalize(request.path.substring(0, cut)) + "/*");
            }
            if (handler == null) {
                status = 404;
                answer = envelope(404, "no such URL: " + request.path, null);
            } else {
                try {
                    Object result;
                    synchronized (this) {
                        result = handler.handle(request);
                    }
                    answer = result instanceof Raw ? result : envelope(0, "success", result);
                } catch (ApiError e) {
                    answer = envelope(e.code, e.getMessage(), null);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope(500, String.valueOf(e), null);
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            Raw raw = (Raw) answer;
            body = raw.body;
            type = raw.contentType;
            status = raw.status;
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** The envelope that BaseBean reads. */
    public static Map<String, Object> envelope(int errcode, String errmsg, Object retobj) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", errcode);
        map.put("errmsg", errmsg);
        map.put("retobj", retobj);
        return map;
    }

    /** The seed data of one part: stubs/backend/seed/NAME.json, or an empty object. */
    public static JsonObject seed(String name) {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed/" + name + ".json");
        if (in == null) return new JsonObject();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of a list; pages count from the given first page number. */
    public static <T> List<T> page(List<T> list, int page, int size, int firstPage) {
        if (size <= 0) return list;
        int from = (page - firstPage) * size;
        if (from < 0 || from >= list.size()) return Collections.emptyList();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** {total, rows}: one page (currentPage from 1; pageSize, else size) of the list. */
    public static <T> JsonObject page(List<T> list, Request r, int size) {
        return page(list, r, size, item -> item);
    }

    /** {total, rows}: one page (currentPage from 1; pageSize, else size) of the list, each item made a row. */
    public static <T> JsonObject page(List<T> list, Request r, int size, Function<? super T, ?> row) {
        List<Object> rows = new ArrayList<>();
        for (T item : page(list, r.intParam("currentPage", 1), r.intParam("pageSize", size), 1)) rows.add(row.apply(item));
        JsonObject answer = new JsonObject();
        answer.addProperty("total", list.size());
        answer.add("rows", GSON.toJsonTree(rows));
        return answer;
    }

    /** A field as text: "" when the object or the field is missing or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as a number: 0 when the object or the field is missing or null. */
    public static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A field of a user of the start part (realName, headImgUrl, classId, grade, coin): "" or 0 when unknown. */
    public static String userField(String userId, String field) {
        return text(StartApi.user(userId), field);
    }

    public static int userInt(String userId, String field) {
        return num(StartApi.user(userId), field);
    }

    /** A list of the seed, or an empty one. */
    public static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The first object of the list whose key holds the id, or null. */
    public static JsonObject find(Iterable<? extends JsonElement> list, String key, int id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) return o;
        }
        return null;
    }

    /** questionId -> answer, from a JSON list of {questionId, <field>}. */
    public static Map<Integer, String> answers(String json, String field) throws ApiError {
        Map<Integer, String> answers = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                answers.put(e.getAsJsonObject().get("questionId").getAsInt(), text(e.getAsJsonObject(), field));
            }
        } catch (RuntimeException e) {
            throw new ApiError(1, "答案格式不对");
        }
        return answers;
    }

    /** How many of the questions the answers (questionId -> answer) get right by their stored key. */
    public static int right(JsonArray questions, Map<Integer, String> answers) {
        int right = 0;
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("key").getAsString().equals(answers.get(question.get("questionId").getAsInt()))) right++;
        }
        return right;
    }

    /** The first object of the list whose key holds the id; refused with the message when there is none. */
    public static JsonObject found(Iterable<? extends JsonElement> list, String key, int id, String missing) throws ApiError {
        JsonObject o = find(list, key, id);
        if (o == null) throw new ApiError(1, missing);
        return o;
    }

    /** A time as the app shows it: "yyyy-MM-dd HH:mm". */
    public static String minutes(long millis) {
        return new SimpleDateFormat(MINUTES).format(new Date(millis));
    }

    public static String now() {
        return minutes(System.currentTimeMillis());
    }

    /** The epoch millis of a "yyyy-MM-dd HH:mm" time. */
    public static long millis(String minutes) {
        try {
            return new SimpleDateFormat(MINUTES).parse(minutes).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest (MD5, SHA-1) of the bytes, in hex. */
    public static String hex(String algorithm, byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data);
            return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text made safe for XML and HTML. */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The user id that a login token stands for; refuses an unknown token. */
    public String userOf(Request request) throws ApiError {
        String token = request.param("token");
        if (token == null) token = request.header("token");
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) throw new ApiError(401, "请先登录");
        return userId;
    }

    /** The signed-in user, or null for a guest (the lists that need no login). */
    public String userOrNull(Request request) {
        try {
            return userOf(request);
        } catch (ApiError guest) {
            return null;
        }
    }

    /** One request: its path, query, form or JSON body, and headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final JsonObject json;
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            parse(uri.getRawQuery(), query);
            body = readAll(exchange.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject parsed = null;
            if (text.startsWith("{") && !"application/octet-stream".equals(type)) { // an upload's chunk may begin with "{"
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(text, form);
            }
            json = parsed == null ? new JsonObject() : parsed;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the JSON body, the form or the query, in that order; null if absent. */
        public String param(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A parameter that the URL needs: refused with errcode 1 when it is missing or empty. */
        public String required(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new ApiError(1, "缺少参数 " + name);
            return v;
        }
    }
}
