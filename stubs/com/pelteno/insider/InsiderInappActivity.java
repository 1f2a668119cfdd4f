/*
 * Stand-in for the push/marketing SDK's in-app web view activity (not served): a plain activity
 * that the internal-browser links start.
 */
package com.pelteno.insider;

import android.app.Activity;

public class InsiderInappActivity extends Activity {
}
