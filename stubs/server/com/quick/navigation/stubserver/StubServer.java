// Stands in for the app's index server and API server, which cannot be had here.
package com.quick.navigation.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    private static final String API = "http://app.example/api";
    private static final int PHOTOS = 50;

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final HttpServer server;
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, Integer> saves = new HashMap<>();

    private StubServer() throws IOException {
        saves.put("example.com", 9);
        saves.put("wikipedia.org", 7);
        saves.put("gnu.org", 5);
        saves.put("openstreetmap.org", 4);
        saves.put("kernel.org", 2);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        System.clearProperty("http.nonProxyHosts");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            Object json = null;
            byte[] png = null;
            try {
                if (path.equals("/index.php/Home/Index/getApi")) {
                    json = index(params);
                } else if (path.equals("/api/user/create")) {
                    json = createUser(params);
                } else if (path.equals("/api/photo/get")) {
                    List<String> photos = new ArrayList<>();
                    for (int i = 0; i < PHOTOS; i++) {
                        photos.add(API + "/photo/" + i + ".png");
                    }
                    json = answer(0, "data", page(photos, params));
                } else if (path.equals("/api/page/save")) {
                    json = savePage(params);
                } else if (path.equals("/api/page/list")) {
                    json = listPages(params);
                } else if (path.matches("/api/photo/\\d{1,4}\\.png")) {
                    int n = Integer.parseInt(path.substring(11, path.length() - 4));
                    if (n < PHOTOS) {
                        png = png(90, 160, 0x404040 | ((n + 1) * 0x9E3779B9 >>> 8), true);
                    }
                } else if (path.matches("/api/icon/[^/]+\\.png")) {
                    png = png(48, 48, 0x404040 | path.substring(10, path.length() - 4).hashCode(), false);
                }
            } catch (NumberFormatException e) {
                json = answer(2, "msg", "bad number: " + e.getMessage());
            }
            if (json != null) {
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
            } else if (png != null) {
                send(exchange, 200, "image/png", png);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static Map<String, Object> index(Map<String, String> params) {
        if (!"0x01".equals(params.get("appid"))) return answer(1, "msg", "unknown appid");
        Map<String, Object> index = answer(0, "showAd", 1);
        index.put("banner", List.of("1234567890_0987654321", "ca-app-pub-0000000000000000/0000000018"));
        index.put("url", API);
        return index;
    }

    private synchronized Map<String, Object> createUser(Map<String, String> params) {
        String name = params.get("name");
        String password = params.getOrDefault("password", "");
        if (name == null || name.isEmpty()) return answer(1, "msg", "name missing");
        String[] user = users.computeIfAbsent(name, k -> new String[]{password, UUID.randomUUID().toString()});
        if (!user[0].equals(password)) return answer(2, "msg", "wrong password");
        return answer(0, "data", user[1]);
    }

    private synchronized Map<String, Object> savePage(Map<String, String> params) {
        String host;
        try {
            host = new URI(params.getOrDefault("url", "")).getHost();
        } catch (URISyntaxException e) {
            host = null;
        }
        if (host == null || host.isEmpty()) return answer(1, "msg", "url has no host");
        saves.merge(host, 1, Integer::sum);
        return answer(0, "data", site(host, "urlIcon"));
    }

    private synchronized Map<String, Object> listPages(Map<String, String> params) {
        List<String> hosts = new ArrayList<>(saves.keySet());
        hosts.sort(Comparator.comparing((String h) -> -saves.get(h)).thenComparing(h -> h));
        List<Object> sites = new ArrayList<>();
        for (String host : page(hosts, params)) {
            sites.add(site(host, "img"));
        }
        return answer(0, "data", sites);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> params) {
        int from = Math.min(Math.max(0, number(params, "offset", 0)), all.size());
        int to = Math.min(all.size(), from + Math.min(Math.max(0, number(params, "limit", 20)), all.size()));
        return new ArrayList<>(all.subList(from, to));
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    private static Map<String, Object> site(String host, String iconKey) {
        Map<String, Object> site = new LinkedHashMap<>();
        site.put("name", host);
        site.put(iconKey, API + "/icon/" + host + ".png");
        return site;
    }

    private static Map<String, Object> answer(int code, String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put(key, value);
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static byte[] png(int width, int height, int rgb, boolean gradient) throws IOException {
        int stride = 1 + 3 * width;
        byte[] raw = new byte[height * stride];
        for (int y = 0; y < height; y++) {
            int shade = gradient ? 255 - 160 * y / height : 255;
            for (int x = 0; x < width; x++) {
                for (int c = 0; c < 3; c++) {
                    raw[y * stride + 1 + 3 * x + c] = (byte) (((rgb >> (16 - 8 * c)) & 0xff) * shade / 255);
                }
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        stream.writeInt(data.length);
        stream.write(name);
        stream.write(data);
        stream.writeInt((int) crc.getValue());
    }
}
