/*
 * Stand-in for the story API (the hosts that app/dorralix/EndpointConstants names): a small HTTP
 * server on 127.0.0.1 (ephemeral port) serving the story list by token
 * (GET /sdk/v4.1/stories/{token}, {"story_groups": [...]}, with the groups' "theme" when one was
 * loaded), the products by token
 * (GET /products/sdk/v4.1/{token}[?ids=a,b], {"products": [...]}) and the traffic events
 * (POST /traffic/{token}). It keeps what it is sent (every request, the traffic events) and
 * answers from what was loaded into it per token: groups with their stories, products. A token
 * nothing was loaded for answers 404.
 */
package storyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StoryServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> traffic = new CopyOnWriteArrayList<>();
    private final Map<String, JsonArray> groups = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> products = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> themes = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Starts the server; the answer is its base URL, which takes the place of the API's hosts. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads the story groups (a JSON array of groups with their stories) served for a token. */
    public void putGroups(String token, String groupsJson) {
        groups.put(token, JsonParser.parseString(groupsJson).getAsJsonArray());
    }

    /** Loads the groups' style (a JSON object) served with a token's story list as its "theme". */
    public void putTheme(String token, String themeJson) {
        themes.put(token, JsonParser.parseString(themeJson).getAsJsonObject());
    }

    /** Loads the products (a JSON array) served for a token. */
    public void putProducts(String token, String productsJson) {
        products.put(token, JsonParser.parseString(productsJson).getAsJsonArray());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        String token = path.substring(path.lastIndexOf('/') + 1);
        JsonObject answer = new JsonObject();
        if (path.startsWith("/sdk/v4.1/stories/") && groups.containsKey(token)) {
            answer.add("story_groups", groups.get(token));
            if (themes.containsKey(token)) answer.add("theme", themes.get(token));
        } else if (path.startsWith("/products/sdk/v4.1/") && products.containsKey(token)) {
            JsonArray chosen = new JsonArray();
            List<String> ids = query == null || !query.startsWith("ids=") ? null
                    : Arrays.asList(query.substring(4).split(","));
            for (JsonElement product : products.get(token)) {
                if (ids == null || ids.contains(product.getAsJsonObject().get("product_id").getAsString())) {
                    chosen.add(product);
                }
            }
            answer.add("products", chosen);
        } else if (path.startsWith("/traffic/") && (groups.containsKey(token) || products.containsKey(token))) {
            traffic.add(body);
        } else {
            answer.addProperty("error", "unknown token or path");
            send(exchange, 404, answer);
            return;
        }
        send(exchange, 200, answer);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
