/*
 * Stand-in for the push/marketing SDK's dialog button actions (not served). Kind 13, the
 * permission dialog's button: opens the app's settings page from the activity so that the user
 * can change the permission.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui.dialog.ActionCallback;

public final class q_2 implements ActionCallback {
    private final int kind;
    private final Object owner;
    private final Object target;
    private final boolean flag;
    /** The HTTP call its response step reports on. */
    public Object c_2;

    public q_2(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onAction() {
        if (kind != 13) {
            throw new IllegalStateException("Unknown dialog action: " + kind);
        }
        Activity activity = (Activity) target;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
