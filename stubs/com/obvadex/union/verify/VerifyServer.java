/*
 * start binds an HttpServer to the host and port of verify.url and handles that URL's path. handle
 * answers with status 200 and JSON in every case: the token is echoed, and the name is "player"
 * plus the id.
 */
package com.obvadex.union.verify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the union's sign-in (verify) server, at the address of union.properties. It
 * confirms a login when both userID and token are non-empty, and refuses it otherwise.
 */
public final class VerifyServer implements HttpHandler {

    public static HttpServer start() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = VerifyServer.class.getResourceAsStream("/union.properties")) {
            settings.load(in);
        }
        URL url = new URL(settings.getProperty("verify.url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), new VerifyServer());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String userId = form.get("userID");
        String token = form.get("token");
        JSONObject reply = new JSONObject();
        try {
            if (userId == null || userId.isEmpty() || token == null || token.isEmpty()) {
                reply.put("success", false).put("msg", "userID and token are required");
            } else {
                reply.put("success", true).put("msg", "ok").put("userID", userId)
                        .put("userName", "player" + userId).put("token", token);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
