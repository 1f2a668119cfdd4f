/*
 * Stand-in for the push/marketing SDK's request sender (not served). resolveEndpoint reads the
 * SDK preferences: when the custom-endpoint flag is set, the URL stored under the custom key,
 * else the one under the default key (the real SDK's own hosts are not used). deliver POSTs the
 * JSON there and returns the HTTP status, or -1 when there is no URL or the request fails.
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
        if (url == null) return -1;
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
            connection.disconnect();
            return status;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return -1;
        }
    }
}
