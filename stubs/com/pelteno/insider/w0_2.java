/*
 * Stand-in for the push/marketing SDK's preference keys under their short name (not served): a
 * gives the key.
 */
package com.pelteno.insider;

public enum w0_2 {
    DEBUG_MODE(PreferenceKey.DEBUG_MODE),
    STORED_LATEST_SESSION_DATA(PreferenceKey.STORED_LATEST_SESSION_DATA);

    private final PreferenceKey key;

    w0_2(PreferenceKey key) {
        this.key = key;
    }

    public String a() {
        return key.key;
    }
}
