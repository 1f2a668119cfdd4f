/*
 * Stand-in for the push/marketing SDK's token-refresh job (not served): b is the application it
 * runs for. As the sessions lifecycle client (Firebase sessions, not served): b is its coroutine
 * context, d the messages queued until the service connects, c_2 the service's messenger.
 */
package com.pelteno.insider;

import android.os.Messenger;

import java.util.concurrent.LinkedBlockingDeque;

public final class l0_2 {
    public final Object b;
    public final LinkedBlockingDeque d = new LinkedBlockingDeque(20);
    public Messenger c_2;

    public l0_2(Object b) {
        this.b = b;
    }
}
