/*
 * Stand-in for the push/marketing SDK's push-click activity (not served): a is the flag set its
 * launch intent carries, a() closes it once the push is handled.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Intent;

public class InsiderActivity extends Activity {
    public static int a = Intent.FLAG_ACTIVITY_NEW_TASK;

    public void a() {
        finish();
    }
}
