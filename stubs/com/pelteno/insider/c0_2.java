/*
 * Stand-in for the push/marketing SDK's preference files (not served): c opens one by name.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.SharedPreferences;

public final class c0_2 {
    public static SharedPreferences c(Context context, String name) {
        return PreferenceStore.getPreferences(context, name);
    }
}
