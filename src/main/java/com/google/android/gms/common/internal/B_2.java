/*
 * The response that resolves a signed-in account, as the sign-in code names it: b the binder of
 * the account accessor, c the result of resolving.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public final class B_2 {
    public final IBinder b;
    public final ConnectionResult c;

    public B_2(IBinder b, ConnectionResult c) {
        this.b = b;
        this.c = c;
    }
}
