/*
 * Stand-in for the push/marketing SDK's push helpers (not served): F hands a handled push intent
 * (and its action JSON, if any) on to the SDK, which keeps it; P turns a log map into JSON; b reads
 * an in-app message's JSON; a0 reads an endpoint URL kept in the SDK's preferences.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class E0_2 {
    public static Intent handedIntent;
    public static JSONObject handedAction;

    public static void F(Intent intent, JSONObject action) {
        handedIntent = intent;
        handedAction = action;
    }

    public static JSONObject P(Map<?, ?> map) {
        return new JSONObject(map);
    }

    /** The endpoint URL kept under key in the SDK's preferences, or null. */
    public static String a0(Context context, String key) {
        return PreferenceStore.getPreferences(context, PreferenceFile.INSIDER.key).getString(key, null);
    }

    public static JSONObject b(String json) throws JSONException {
        return new JSONObject(json);
    }
}
