/*
 * Stand-in for the push/marketing SDK's debug log (not served): writes a topic, message, JSON
 * detail and call site to the Android log, d at debug and j at info priority.
 */
package com.pelteno.insider;

import android.util.Log;

import org.json.JSONObject;

public final class p_2 {
    public static void d(String topic, String message, JSONObject detail, String site) {
        Log.d("Insider", topic + ": " + message + " " + detail + " (" + site + ")");
    }

    public static void j(String topic, String message, JSONObject detail, String site) {
        Log.i("Insider", topic + ": " + message + " " + detail + " (" + site + ")");
    }
}
