/*
 * Stand-in for the push/marketing SDK's request sender (not served). resolveEndpoint reads the
 * SDK preferences: when the custom-endpoint flag is set, the URL stored under the custom key,
 * else the one under the default key (the real SDK's own hosts are not used). exchange sends the
 * JSON there (POST) and answers the body and HTTP status, -1 when there is no URL or the request
 * fails; deliver answers the status alone.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class RequestSender {
    public static String resolveEndpoint(Context context, String customFlag, String customKey, String defaultKey) {
        SharedPreferences prefs = PreferenceStore.getPreferences(context, PreferenceFile.INSIDER.key);
        return prefs.getString(prefs.getBoolean(customFlag, false) ? customKey : defaultKey, null);
    }

    public static int deliver(String url, JSONObject body, Context context, boolean post, RequestType type) {
        return exchange(url, body, post).c;
    }

    /** The request's answer: b its body (null when none), c its HTTP status (-1: not sent). */
    public static final class Reply {
        public final String b;
        public final int c;

        Reply(String body, int status) {
            this.b = body;
            this.c = status;
        }
    }

    public static Reply exchange(String url, JSONObject body, boolean post) {
        if (url == null) return new Reply(null, -1);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(post ? "POST" : "GET");
            connection.setRequestProperty("Content-Type", "application/json");
            if (post) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            String answer = null;
            if (status < 400) {
                try (java.io.InputStream in = connection.getInputStream()) {
                    answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            connection.disconnect();
            return new Reply(answer, status);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return new Reply(null, -1);
        }
    }
}
