/*
 * Stand-in for the push/marketing SDK's push-click activity (not served): the SDK's notification
 * opens it with the push's extras. onCreate logs the click (push log, session from the push),
 * tags the push session's events, follows the push's link, then stores the intent and opens the
 * app (ActionRunnable kind 3). a is the flag set its launch intent carries, a() closes it once the
 * push is handled.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import app.core.PushIntentHandler;
import callbacks.ActivityHolder;
import schedulers.ActionRunnable;

public class InsiderActivity extends Activity {
    public static int a = Intent.FLAG_ACTIVITY_NEW_TASK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent push = getIntent();
        PushIntentHandler.handlePushClick(push);
        PushIntentHandler.trackPushSession(push);
        PushIntentHandler.handlePushIntent(this, push);
        new ActionRunnable(this, push, new ActivityHolder(this), 3).run();
    }

    public void a() {
        finish();
    }
}
