// Stand-in for the app's backend (test scope): a small HTTP server that answers the routes the
// client's ApiService calls, keeps the app's own data in memory and plays the outside data services.
package com.alnora.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every route under /app/ answers HTTP 200 with {code, msg, data}: code 0 success, 11 when the sent
 * loginCode is not the user's current one, other codes with a Chinese msg. Also serves the stored
 * images (and their "T"/"TT" names), the weather icons under any context path, the speed-test file
 * and the Baidu-shaped geocoder.
 */
public final class BackendServer {
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误：以 code/msg 回给客户端 */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String SPEED_FILE = "/data/wisegame/baidusearch_Android_10189_1399k.apk";
    private static final Pattern WEATHER_ICON = Pattern.compile(".*static/imgs/WEATHER_MODEL_IMG/ADMIN/([^/]+)\\.png");
    private static final Pattern VARIANT = Pattern.compile("(.+?)(TT|T)(\\.\\w+)");

    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> textRoutes = new HashSet<>();
    private final Map<String, byte[]> icons = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private byte[] speedFile;

    private BackendServer(int port) throws IOException {
        store = new Store();
        new AppRoutes(store, this);
        new Outside(store, this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(pool);
    }

    /** 在 127.0.0.1 的空闲端口上启动 */
    public static BackendServer start() {
        return start(0);
    }

    static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** 注册一个路由（data 为对象或列表） */
    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** 注册一个 data 为 String 的路由：失败时 data 也放 msg（有的页面直接提示 data） */
    void onText(String path, Route r) {
        routes.put(path, r);
        textRoutes.add(path);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, server.getAddress().getPort());
            String path = r.path;
            Matcher icon = WEATHER_ICON.matcher(path);
            if (path.endsWith("/geocoder")) {
                Object data;
                synchronized (store) {
                    data = Outside.geocode(store, r);
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(data).getBytes(StandardCharsets.UTF_8));
            } else if (icon.matches()) {
                send(ex, 200, "image/png", weatherIcon(icon.group(1)));
            } else if (path.endsWith(SPEED_FILE)) {
                send(ex, 200, "application/vnd.android.package-archive", speedFile());
            } else if (path.contains("/static/")) {
                String key = path.substring(path.indexOf("/static/") + 1);
                byte[] data = store.files.get(key);
                Matcher v = VARIANT.matcher(key);
                if (data == null && v.matches()) data = store.files.get(v.group(1) + v.group(3));
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(key), data);
            } else if (path.startsWith("/app/") && routes.containsKey(path.substring(5))) {
                String name = path.substring(5);
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope(name, r)).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, Object> e = envelope(404, "接口不存在：" + path, null);
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> envelope(String name, Req r) {
        try {
            Object data;
            synchronized (store) {
                data = routes.get(name).handle(r);
            }
            return envelope(0, "成功", data);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), textRoutes.contains(name) ? f.getMessage() : null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "服务器错误", null);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** 天气图标：按图标名取一个稳定的颜色 */
    private byte[] weatherIcon(String name) {
        synchronized (icons) {
            return icons.computeIfAbsent(name, n -> Store.solidPng(96, 96, new Color(Store.hash("icon" + n) & 0xffffff)));
        }
    }

    private synchronized byte[] speedFile() {
        if (speedFile == null) {
            // The body is 1,500,000 bytes from a Random seeded with 1399, so it is the same on
            // every run but is not an Android package: a client can time the download, but the
            // bytes cannot be installed or inspected as an app.
            speedFile = new byte[1_500_000];
            new java.util.Random(1399).nextBytes(speedFile);
        }
        return speedFile;
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
