/*
 * Stand-in for the push/marketing SDK's in-app message view (not served): d is the activity it is
 * shown in, z takes a value handed from the page (kept), y reports a failure to the SDK. c is the
 * context its request queue lives in; E keeps the count of retries of the queue so far.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public Activity d;
    public Context c;
    public int retries;

    public void E(int retry) {
        retries = retry;
    }
    public final List<String> values = new ArrayList<>();

    public void z(String value) {
        values.add(value);
    }

    public final List<InsiderEvent> events = new ArrayList<>();

    /** Takes an event shown in the in-app view. */
    public void O(InsiderEvent event) {
        events.add(event);
    }

    public void y(Exception failure) {
        Insider.Instance.putException(failure);
    }
}
