/*
 * Stand-in for the push/marketing SDK's preference keys (not served).
 */
package com.pelteno.insider;

public enum PreferenceKey {
    DEBUG_MODE("debug_mode"),
    STORED_LATEST_SESSION_DATA("stored_latest_session_data"),
    STORED_LATEST_CLICKED_PUSH_INTENT("stored_latest_clicked_push_intent");

    public final String key;

    PreferenceKey(String key) {
        this.key = key;
    }
}
