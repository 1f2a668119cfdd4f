/*
 * Stand-in for the push/marketing SDK's in-app web view client (not served): pages load in the
 * web view itself.
 */
package com.pelteno.insider;

import android.webkit.WebViewClient;

public class N_2 extends WebViewClient {
}
