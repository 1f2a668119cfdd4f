/*
 * Stand-in for the push/marketing SDK's content request helper (the SDK is not served): a GET of
 * the given URL with the given headers, its body (or null on failure) handed to the callback.
 */
package com.pelteno.insider;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

public class j_2 {
    public void a(String url, String path, Map<String, String> options, Consumer<String> callback, Object logger) {
        String body = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            for (Map.Entry<String, String> option : options.entrySet()) {
                connection.setRequestProperty(option.getKey(), option.getValue());
            }
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = null;
        }
        callback.accept(body);
    }
}
