// Stand-in for Mob's app-secret service (https://www.mob.com/api/dz/info), which can't be reached here.
// Usage: AppSecretServer <port> <signKey> <appkey=secret>...
// Listens on 127.0.0.1:<port> and answers a form POST of appkey and sign = MD5 hex of (appkey + signKey)
// with {"status":200,"res":{"appsecret":"<secret>"}}; a wrong sign or an unknown appkey gets no res.
package com.mob.stub;

import com.lamfire.code.MD5;
import com.lamfire.json.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppSecretServer {

    public static void main(String[] args) throws IOException {
        Map<String, String> secrets = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            secrets.put(pair[0], pair[1]);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1], secrets);
        System.out.println("app-secret stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/api/dz/info");
    }

    /** Starts the service on a loopback port (0 picks a free one). */
    public static HttpServer start(int port, String signKey, Map<String, String> secrets) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/dz/info", exchange -> answer(exchange, signKey, secrets));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String signKey, Map<String, String> secrets) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String param : body.split("&")) {
            String[] pair = param.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        String appkey = form.get("appkey");
        JSON result = new JSON();
        if (appkey == null || !md5Hex(appkey + signKey).equals(form.get("sign"))) {
            result.put("status", 403);
            result.put("error", "wrong sign");
        } else if (!secrets.containsKey(appkey)) {
            result.put("status", 404);
            result.put("error", "unknown appkey");
        } else {
            JSON res = new JSON();
            res.put("appsecret", secrets.get(appkey));
            result.put("status", 200);
            result.put("res", res);
        }
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5Hex(String text) {
        return String.format("%032x", new BigInteger(1, MD5.digest(text.getBytes(StandardCharsets.UTF_8))));
    }
}
