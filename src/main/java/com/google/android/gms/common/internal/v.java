/*
 * The message shown for a connection error code.
 */
package com.google.android.gms.common.internal;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public final class v {
    public static String b(Context context, int errorCode) {
        return GoogleApiAvailability.getInstance().getErrorString(errorCode);
    }
}
