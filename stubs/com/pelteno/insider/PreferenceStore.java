/*
 * Stand-in for the push/marketing SDK's preference access (not served): its files are private
 * SharedPreferences of the app.
 */
package com.pelteno.insider;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
