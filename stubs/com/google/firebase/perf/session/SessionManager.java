/*
 * Stands for Firebase Performance's session manager (not served): d() starts collecting gauges for
 * a session in the app's context, which makes it the current session.
 */
package com.google.firebase.perf.session;

import android.content.Context;
import app.session.SessionSnapshot;

public class SessionManager {
    public Context appContext;
    public SessionSnapshot perfSession;

    public static void d(SessionManager manager, Context context, SessionSnapshot session) {
        if (context != null) {
            manager.appContext = context.getApplicationContext();
        }
        manager.perfSession = session;
    }
}
