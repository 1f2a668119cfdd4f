/*
 * Stand-in for the push/marketing SDK's in-app web view activity (not served): the internal-browser
 * links start it with the page's URL ("url"); on create it shows the page in a frame of its own
 * (ActionRunnable kind 4: the web view and its close button, which closes it). a is the context
 * its views are made in (itself). While its page is open the SDK's internal browser flag (F0_2.o)
 * is set.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import schedulers.ActionRunnable;

public class InsiderInappActivity extends Activity {
    public Context a = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        new ActionRunnable(this, getIntent().getStringExtra("url"), frame, 4).run();
        F0_2.o = true;
    }

    @Override
    protected void onDestroy() {
        F0_2.o = false;
        super.onDestroy();
    }
}
