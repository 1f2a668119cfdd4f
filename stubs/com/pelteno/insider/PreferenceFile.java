/*
 * Stand-in for the push/marketing SDK's preference file names (not served).
 */
package com.pelteno.insider;

public enum PreferenceFile {
    INSIDER("insider");

    public final String key;

    PreferenceFile(String key) {
        this.key = key;
    }
}
