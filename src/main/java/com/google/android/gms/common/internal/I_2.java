/*
 * Precondition checks under the names the code calls: i rejects null, l a false state.
 */
package com.google.android.gms.common.internal;

public final class I_2 {
    public static <T> T i(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static void l(boolean state) {
        Preconditions.checkState(state);
    }
}
