/*
 * Stand-in for the analytics SDK's server: a small HTTP server on 127.0.0.1 (ephemeral port) that
 * keeps each request it is sent (method and URI) and answers the SDK's remote-config request
 * (/o/sdk?method=rc) with the remote config it was given, any other with {}.
 */
package analyticsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnalyticsServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String remoteConfig = "{}";
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " " + uri);
            boolean rc = exchange.getRequestURI().getPath().equals("/o/sdk") && String.valueOf(exchange.getRequestURI().getQuery()).contains("method=rc");
            byte[] answer = (rc ? remoteConfig : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
