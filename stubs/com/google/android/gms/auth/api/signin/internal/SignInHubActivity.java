/*
 * Stand-in for Google Sign-In's hub activity (play-services-auth, not served): the sign-in screen,
 * holding the result code (d) and data (e) it finishes with.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

public class SignInHubActivity extends Activity {
    public int d;
    public Intent e;
}
