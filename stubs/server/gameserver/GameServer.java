// Stand-in for the game's own server, which is not to be had here: a small HTTP server on this
// machine that serves the game config and a game page, and answers the v1.*, v2.* and test/*
// endpoints from the form fields it is sent and from its own state. The start command and the tests
// run it and point Constant's addresses at it.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    /** Ad reports: token, then report type, then ad type, to a count. */
    private final Map<String, Map<String, Map<String, Integer>>> adReports = new ConcurrentHashMap<>();
    /** The config served as GAME_APPID.json; "{base}" in it stands for this server's address. */
    public volatile String config;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        config = read("config.json");
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = form(exchange.getRequestBody());
        String body;
        String type = "application/json; charset=utf-8";
        if (path.endsWith(".json")) {
            body = config.replace("{base}", url());
        } else if (path.equals("game.html")) {
            body = read("game.html");
            type = "text/html; charset=utf-8";
        } else if (path.equals("v2.login/vivo")) {
            body = login(form.get("vivo_token"));
        } else if (path.equals("v1.login/app")) {
            body = login(form.get("code"));
        } else if (path.equals("v2.ad/report")) {
            adReports.computeIfAbsent(form.getOrDefault("token", ""), k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(form.getOrDefault("type", ""), k -> new ConcurrentHashMap<>())
                    .merge(form.getOrDefault("ad_type", ""), 1, Integer::sum);
            body = answer(1, "ok", null);
        } else if (path.equals("v2.ad/user_record")) {
            Map<String, Integer> counts = adReports.getOrDefault(form.getOrDefault("token", ""), new HashMap<>())
                    .getOrDefault(form.getOrDefault("type", ""), new HashMap<>());
            body = answer(1, "ok", GSON.toJsonTree(counts));
        } else if (path.equals("v1.payment/gateway")) {
            body = isEmpty(form.get("appid")) ? answer(0, "no appid", null)
                    : answer(1, "ok", GSON.fromJson(read("payment.json"), JsonArray.class));
        } else if (path.equals("test/decrypt")) {
            body = isEmpty(form.get("signature")) ? answer(0, "no signature", null) : answer(1, "ok", null);
        } else {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        send(exchange, 200, type, body);
    }

    /** A sign-in made from the token or code sent: the same one gives the same account. */
    private static String login(String credential) {
        if (isEmpty(credential)) {
            return answer(0, "no token", null);
        }
        String id = Integer.toHexString(credential.hashCode());
        JsonObject token = new JsonObject();
        token.addProperty("token", "mx" + id + Long.toHexString(System.nanoTime()));
        JsonObject data = new JsonObject();
        data.add("token", token);
        data.addProperty("unionid", "union" + id);
        data.addProperty("openid", "open" + id);
        return answer(1, "ok", data);
    }

    private static String answer(int code, String info, Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("info", info);
        if (data != null) {
            answer.put("data", data);
        }
        return GSON.toJson(answer);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
