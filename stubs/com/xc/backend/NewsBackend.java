package com.xc.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xc.tool.utils.JSONUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend at Constants.basicUrl, on the JDK's com.sun.net.httpserver,
 * listening on 127.0.0.1 at a free port. It holds users by token with their unread items, and
 * answers ArticleApi's request with that user's counts, one for each kind of item the user holds
 * (the kinds are the names of UserNewsDto's counts). An unknown token is refused with 401.
 */
public class NewsBackend {

    public static final String CHAT = "chatNewsCount";
    public static final String NOTICE = "noticeMessageCount";
    public static final String FRIEND_APPLY = "friendApplyCount";

    private final Map<String, Map<String, List<String>>> users = new ConcurrentHashMap<>();
    private final AtomicInteger requestCount = new AtomicInteger();
    private final HttpServer server;

    public NewsBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/article/getCurrentUserNews", this::currentUserNews);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addUser(String token) {
        users.putIfAbsent(token, new ConcurrentHashMap<>());
    }

    /**
     * Gives the token's user an unread item of a kind: CHAT, NOTICE or FRIEND_APPLY.
     */
    public void addUnread(String token, String kind, String item) {
        users.get(token).computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(item);
    }

    /**
     * Marks all the user's items read: each kind the user holds then counts zero.
     */
    public void readAll(String token) {
        users.get(token).values().forEach(List::clear);
    }

    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void currentUserNews(HttpExchange exchange) throws IOException {
        requestCount.incrementAndGet();
        String token = exchange.getRequestHeaders().getFirst("token");
        Map<String, List<String>> unread = token == null ? null : users.get(token);
        if (unread == null) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        unread.forEach((kind, items) -> counts.put(kind, items.size()));
        byte[] body = JSONUtils.getStringByObject(counts).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
