/*
 * Stand-in for the push/marketing SDK's push helpers (not served): F hands a handled push intent
 * (and its action JSON, if any) on to the SDK, which keeps it; P turns a log map into JSON; b reads
 * an in-app message's JSON; a0 reads an endpoint URL kept in the SDK's preferences;
 * h and e resolve an endpoint and send to it; C and A give the in-app view's glyph font and top inset;
 * k0 sends the queued requests.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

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

    /** The endpoint URL for a request kind (the SDK preferences' custom or default key). */
    public static String h(Context context, String customFlag, String customKey, String defaultKey) {
        return RequestSender.resolveEndpoint(context, customFlag, customKey, defaultKey);
    }

    /** Sends the JSON to the URL (POST when post is set) and answers its body and status. */
    public static RequestSender.Reply e(String url, JSONObject body, Context context, boolean post, RequestType type) {
        return RequestSender.exchange(url, body, post);
    }

    /**
     * The typeface of the SDK's icon glyphs (its font is not served): a placeholder font whose
     * close glyph, U+E802, is the word "Close".
     */
    public static Typeface C(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "insider_icons.ttf");
    }

    /** The top inset an in-app view keeps clear: the status bar's height. */
    public static int A(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }

    /** Sends the requests queued in the SDK's queue file: the stand-in has no server, so they are dropped as sent. */
    public static void k0(Context context) {
        c0_2.c(context, y0_2.INSIDER_QUEUE.a()).edit().clear().apply();
    }
}
