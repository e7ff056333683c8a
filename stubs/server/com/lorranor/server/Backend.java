/*
 * Stand-in for the app's backend (its server is not available): a small HTTP server on this
 * machine that answers the app's API under /HHD/ from its own in-memory store, in the app's
 * envelope {"status", "msg", "result"}. Each endpoint is registered by its Retrofit method in the
 * app's API interfaces, so the paths and parameter keys are those the app sends; handlers read the
 * parameters by position. Uploaded files are served back under /HHD/files/.
 */
package com.lorranor.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public class Backend {
    static final Gson GSON = new Gson();
    /** A one-pixel PNG, the picture of seeded banners and shops. */
    static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The codes the SMS gateway sent, by phone. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private volatile String lastSentCode;
    private final Map<Integer, List<byte[]>> pushes = new ConcurrentHashMap<>();
    /** The order each user last took to a pay app: a service order or a top-up. */
    private final Map<Integer, String> takenToPay = new ConcurrentHashMap<>();
    final Users users;
    final Cars cars;
    final Shops shops;
    final Stations stations;
    final Wallet wallet;
    final Campaigns campaigns;
    final Prices prices;

    /** What an endpoint does with a call. */
    interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final Method method;
        final Handler handler;

        Route(Method method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    /** A part of a multipart request. */
    static class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** One request, with its parameters in the order of the Retrofit method's parameters. */
    class Call {
        final Object[] args;
        final String token;

        Call(Object[] args, String token) {
            this.args = args;
            this.token = token;
        }

        String arg(int i) {
            return (String) args[i];
        }

        int intArg(int i) {
            return args[i] == null || ((String) args[i]).isEmpty() ? 0 : Integer.parseInt(((String) args[i]).trim());
        }

        @SuppressWarnings("unchecked")
        Map<String, Part> parts(int i) {
            return (Map<String, Part>) args[i];
        }

        /** The logged-in user of this request's token, or null. */
        Users.User user() {
            return users.bySession(token);
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/HHD/", this::serve);
        users = new Users(this);
        cars = new Cars(this);
        shops = new Shops(this);
        stations = new Stations(this);
        wallet = new Wallet(this);
        campaigns = new Campaigns(this);
        prices = new Prices(this);
    }

    /** Starts a new backend on a free local port. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/HHD/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last login code sent to the phone, as the SMS gateway delivered it. */
    public String sentCode(String phone) {
        return sentCodes.get(phone);
    }

    public Users users() {
        return users;
    }

    public Shops shops() {
        return shops;
    }

    public Wallet wallet() {
        return wallet;
    }

    public Campaigns campaigns() {
        return campaigns;
    }

    /** The last login code the SMS gateway sent. */
    public String lastSentCode() {
        return lastSentCode;
    }

    void sendCode(String phone, String code) {
        sentCodes.put(phone, code);
        lastSentCode = code;
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code);
    }

    /** Registers the handler for the endpoint of the app's API method. */
    void route(Class<?> api, String methodName, Handler handler) {
        route(api, methodName, -1, handler);
    }

    /** Registers the handler for the app's API method of that name with that many parameters (any for -1). */
    void route(Class<?> api, String methodName, int parameters, Handler handler) {
        for (Method method : api.getMethods()) {
            if (method.getName().equals(methodName) && (parameters < 0 || method.getParameterCount() == parameters)) {
                GET get = method.getAnnotation(GET.class);
                POST post = method.getAnnotation(POST.class);
                PUT put = method.getAnnotation(PUT.class);
                routes.put(get != null ? get.value() : post != null ? post.value() : put.value(), new Route(method, handler));
                return;
            }
        }
        throw new IllegalArgumentException(api.getSimpleName() + " has no " + methodName);
    }

    void takenToPay(int userId, String orderNo) {
        takenToPay.put(userId, orderNo);
    }

    /** The number of the order the user last took to a pay app, or null. */
    public String lastTakenToPay(int userId) {
        return takenToPay.get(userId);
    }

    /** Queues a pass-through push message for the user's phone, in the app's envelope. */
    void push(int userId, String msg, Object result) {
        pushes.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>())
                .add(GSON.toJson(ok(msg, result)).getBytes(StandardCharsets.UTF_8));
    }

    /** Takes the push messages queued for the user, oldest first, as the push service would deliver them. */
    public List<byte[]> takePushes(int userId) {
        List<byte[]> queued = pushes.remove(userId);
        return queued == null ? new ArrayList<>() : queued;
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    String saveFile(Part part) {
        String name = UUID.randomUUID().toString().replace("-", "") + extension(part.fileName);
        files.put(name, part.data);
        return baseUrl() + "files/" + name;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }

    static Map<String, Object> ok(String msg, Object result) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("status", 1);
        bean.put("msg", msg);
        bean.put("result", result);
        return bean;
    }

    /** One page (pageNum from 1) of the rows, with the total, as the app's list beans hold them. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int start = Math.min(Math.max(pageNum - 1, 0) * pageSize, all.size());
        Map<String, Object> page = new HashMap<>();
        page.put("rows", new ArrayList<>(all.subList(start, Math.min(start + pageSize, all.size()))));
        page.put("total", all.size());
        return page;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("status", 0);
        bean.put("msg", msg);
        return bean;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/HHD/".length());
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                reply(exchange, 200, "image/jpeg", files.get(path.substring(6)));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, Part> parts = new LinkedHashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), parts);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), params);
            }
            Object[] args = new Object[route.method.getParameterCount()];
            Annotation[][] annotations = route.method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof Query) {
                        args[i] = params.get(((Query) annotation).value());
                    } else if (annotation instanceof Field) {
                        args[i] = params.get(((Field) annotation).value());
                    } else if (annotation instanceof PartMap || annotation instanceof retrofit2.http.Part
                            && ((retrofit2.http.Part) annotation).value().isEmpty()) {
                        args[i] = parts;
                    } else if (annotation instanceof retrofit2.http.Part) {
                        Part part = parts.get(((retrofit2.http.Part) annotation).value());
                        args[i] = part == null ? null : part.fileName != null ? part : part.text();
                    }
                }
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            Object result = route.handler.handle(new Call(args, token));
            reply(exchange, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void decode(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body into its named parts. */
    private static void multipart(byte[] body, String boundary, Map<String, Part> parts) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, new Part(attribute(headers, "filename"), data));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
