/*
 * Stand-in for the push/marketing SDK's push-session flags (not served): internal browser open
 * (o), session started from a push (p), the intent to return to after the internal browser (q),
 * and external browser opened (r).
 */
package com.pelteno.insider;

import android.content.Intent;

public final class F0_2 {
    /** The partner name the SDK was started with. */
    public static String b;
    public static boolean o;
    /** Set once the partner name has been changed at runtime. */
    public static boolean w;
    public static boolean p;
    /** Debug mode, as the SDK preferences last said. */
    public static boolean f;
    public static Intent q;
    public static boolean r;
}
