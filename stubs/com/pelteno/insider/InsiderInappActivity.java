/*
 * Stand-in for the push/marketing SDK's in-app web view activity (not served): a plain activity
 * that the internal-browser links start; a is the context its views are made in (itself).
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Context;

public class InsiderInappActivity extends Activity {
    public Context a = this;
}
