package com.privarix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's backend, which can't be had here: a small HTTP server on this machine that
 * answers the app's ApiService paths (POST, JSON body) in the envelope ApiSubscriber reads
 * ({success, errorCode, message, dataObject, sessionId}). State lives in memory, seeded from
 * stubs/server/data.json. The login token travels in the "token" header.
 * Run alone: java -cp ... com.privarix.stub.StubServer [port]
 */
public class StubServer {

    /** One API path. Returns the dataObject (or a {@link Reply}); throws {@link ApiError} to refuse. */
    public interface Route {
        Object handle(Call call);
    }

    /** A refused call: success=false with this message. */
    public static class ApiError extends RuntimeException {
        final String errorCode;

        public ApiError(String message) {
            this(message, null);
        }

        public ApiError(String message, String errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** A success answer with its own message or session id beside (or instead of) the dataObject. */
    public static class Reply {
        Object dataObject;
        String message;
        String sessionId;

        public Reply data(Object data) {
            this.dataObject = data;
            return this;
        }

        public Reply message(String message) {
            this.message = message;
            return this;
        }

        public Reply sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }

    /**
     * A raw answer of a GET or PUT route (a file, an image, plain text): sent as these bytes with
     * this status and content type, instead of JSON.
     */
    public static class Bytes {
        final int status;
        final String contentType;
        final byte[] data;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Bytes(int status, String contentType, byte[] data) {
            this.status = status;
            this.contentType = contentType;
            this.data = data;
        }

        public Bytes header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** What a route sees of one request. */
    public class Call {
        public final JSONObject body;
        public final String token;
        /** the part of the path after the route's prefix, for paths such as coffee/payment/{groupId} */
        public final String pathRest;
        /** the request body as sent (a PUT's object); the body of a GET holds its query parameters */
        public byte[] raw = new byte[0];
        /** the caller's address */
        public String remote;
        /** the Content-Type header of the request */
        public String contentType;

        Call(JSONObject body, String token, String pathRest) {
            this.body = body;
            this.token = token;
            this.pathRest = pathRest;
        }

        /** The logged-in user, or a refusal when the token is missing or unknown. */
        public JSONObject user() {
            JSONObject user = token == null ? null : sessions.get(token);
            if (user == null) {
                throw new ApiError("请先登录", "401");
            }
            return user;
        }

        /** The logged-in user, or null when the call carries no (known) token. */
        public JSONObject userOrNull() {
            return token == null ? null : sessions.get(token);
        }

        public String str(String key) {
            return body.getString(key);
        }

        public int num(String key, int def) {
            Integer value = body.getInteger(key);
            return value == null ? def : value;
        }

        public StubServer server() {
            return StubServer.this;
        }
    }

    public final JSONObject data;
    final Map<String, JSONObject> sessions = new java.util.concurrent.ConcurrentHashMap<>();
    /** phone → {code, time sent} of the last SMS code */
    final Map<String, String[]> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Route> getRoutes = new LinkedHashMap<>();
    private final Map<String, Route> putRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private long nextId = 1000;

    public StubServer() {
        this(loadSeed());
    }

    public StubServer(JSONObject data) {
        this.data = data;
        AccountApi.register(this);
        SystemApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CollectApi.register(this);
        CouponApi.register(this);
        BankApi.register(this);
        ShopApi.register(this);
        PromoApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        CommentApi.register(this);
        RechargeApi.register(this);
        FileApi.register(this);
    }

    /** The seed data file (system property privarix.stub.data); files the server serves lie beside it. */
    static Path dataFile() {
        return Paths.get(System.getProperty("privarix.stub.data", "stubs/server/data.json"));
    }

    static JSONObject loadSeed() {
        Path path = dataFile();
        try {
            return JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("can't read the seed data " + path, e);
        }
    }

    /** Serves POST path (no leading slash). A path ending in "/" also serves every path below it. */
    public void route(String path, Route route) {
        if (path.endsWith("/")) {
            prefixRoutes.put(path, route);
        } else {
            routes.put(path, route);
        }
    }

    /**
     * Serves a plain GET path below path (e.g. the update check), answering the route's value as
     * JSON, or as it is when the route answers {@link Bytes}.
     */
    public void get(String path, Route route) {
        getRoutes.put(path, route);
    }

    /** Serves a PUT below path (an object upload); the route reads {@link Call#raw}. */
    public void put(String path, Route route) {
        putRoutes.put(path, route);
    }

    /** The list stored under key in the data, created empty when absent. */
    public JSONArray list(String key) {
        JSONArray list = data.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            data.put(key, list);
        }
        return list;
    }

    /** The first element of list key whose field equals value, or null. */
    public JSONObject find(String key, String field, Object value) {
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.toString().equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** The elements of list key whose field equals value. */
    public List<JSONObject> where(String key, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (value != null && value.toString().equals(item.getString(field))) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * One page of items as the app's WjbPageDto: {list, curPage, pageSize, total}, for the curPage
     * and pageSize of the call's body. Without paging in the body the whole list is one page.
     */
    public JSONObject page(List<?> items, Call c) {
        int curPage = Math.max(1, c.num("curPage", 1));
        int pageSize = c.num("pageSize", 0);
        if (pageSize <= 0) {
            pageSize = Math.max(1, items.size());
        }
        int from = Math.min(items.size(), (curPage - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        JSONObject page = new JSONObject(new LinkedHashMap<String, Object>());
        page.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, to))));
        page.put("curPage", curPage);
        page.put("pageSize", pageSize);
        page.put("total", items.size());
        return page;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /************************************** test hooks **************************************/

    /**
     * The payment provider's notice that an order was paid: every unpaid order of the group (by
     * order id, order code or group code), or a top-up order (by its order number).
     */
    public synchronized void markPaid(String orderId) {
        OrderApi.markPaid(this, orderId);
    }

    /**
     * The merchant ships a paid order (by order id or code; a group-buy order once its group has
     * succeeded), with the first seeded carrier.
     */
    public synchronized void markShipped(String orderId) {
        OrderApi.markShipped(this, orderId, null);
    }

    /** The merchant ships a paid order with this carrier (a "logisticsCompanies" id). */
    public synchronized void markShipped(String orderId, String logisticsCompanyId) {
        OrderApi.markShipped(this, orderId, logisticsCompanyId);
    }

    /**
     * The merchant issues the invoice of a paid order (by order id or code): an e-invoice gets its
     * PDF, a paper invoice is mailed with the first seeded carrier.
     */
    public synchronized void issueInvoice(String orderId) {
        OrderApi.issueInvoice(this, orderId);
    }

    /**
     * The one-time code WeChat hands the app after the user of this WeChat account (a
     * "wxAccounts" unionid) agrees to log in; wx/login/pre takes it.
     */
    public synchronized String issueWxCode(String unionid) {
        return AccountApi.issueWxCode(this, unionid);
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** The last SMS code sent to the phone (as a user reads it off the phone, or off the log). */
    public String lastSmsCode(String phone) {
        String[] entry = smsCodes.get(phone);
        return entry == null ? null : entry[0];
    }

    public static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object answer;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            JSONObject body = parseBody(raw);
            String token = exchange.getRequestHeaders().getFirst("token");
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) || "PUT".equals(method)) {
                if ("GET".equals(method)) {
                    query(exchange.getRequestURI().getRawQuery(), body);
                }
                Call call = new Call(body, token, null);
                call.raw = raw;
                call.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
                call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                answer = dispatchRaw("GET".equals(method) ? getRoutes : putRoutes, path, call);
                log(method + " " + path);
                if (answer instanceof Bytes) {
                    sendBytes(exchange, (Bytes) answer);
                } else {
                    send(exchange, 200, JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue));
                }
                return;
            }
            Object result = dispatch(path, body, token);
            Reply reply = result instanceof Reply ? (Reply) result : new Reply().data(result);
            envelope.put("success", true);
            envelope.put("errorCode", "0");
            envelope.put("message", reply.message == null ? "操作成功" : reply.message);
            envelope.put("dataObject", reply.dataObject);
            envelope.put("sessionId", reply.sessionId);
        } catch (ApiError e) {
            envelope.put("success", false);
            envelope.put("errorCode", e.errorCode);
            envelope.put("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("success", false);
            envelope.put("message", "服务器错误: " + e);
        }
        log(exchange.getRequestMethod() + " " + path + " -> " + envelope.get("success") + " " + envelope.get("message"));
        send(exchange, 200, JSON.toJSONString(envelope));
    }

    // one call at a time: the routes change the shared data, and tests call the hooks meanwhile
    private synchronized Object dispatch(String path, JSONObject body, String token) {
        Route route = routes.get(path);
        if (route != null) {
            return route.handle(new Call(body, token, null));
        }
        for (Map.Entry<String, Route> entry : prefixRoutes.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue().handle(new Call(body, token, path.substring(entry.getKey().length())));
            }
        }
        throw new ApiError("未知接口: " + path);
    }

    /** The GET or PUT route with the longest prefix of path. */
    private synchronized Object dispatchRaw(Map<String, Route> table, String path, Call call) {
        String best = null;
        for (String prefix : table.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        if (best == null) {
            throw new ApiError("未知接口: " + path);
        }
        Call routed = new Call(call.body, call.token, path.substring(best.length()));
        routed.raw = call.raw;
        routed.remote = call.remote;
        routed.contentType = call.contentType;
        return table.get(best).handle(routed);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
    }

    /** Puts the query parameters of a GET into its body. */
    private static void query(String rawQuery, JSONObject body) throws IOException {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!key.isEmpty()) {
                body.put(key, value);
            }
        }
    }

    private static void sendBytes(HttpExchange exchange, Bytes answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        byte[] data = answer.data == null ? new byte[0] : answer.data;
        exchange.sendResponseHeaders(answer.status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }
}
