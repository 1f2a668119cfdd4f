/*
 * Stand-in for the push/marketing SDK's in-app message view (not served): d is the activity it is
 * shown in, z takes a value handed from the page (kept), y reports a failure to the SDK. c is the
 * context its request queue lives in; E keeps the count of retries of the queue so far.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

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

    /** Saved SDK settings (saved identifiers, partner name). */
    public SharedPreferences n;
    /** The current user the identifiers belong to. */
    public Object r;
    public final IdentifierSync j = new IdentifierSync();
    /** The running session's start reason and identifiers; null reason when stopped. */
    public q0 sessionReason;
    public String sessionIdentifiers;

    /** Stops the running session. */
    public void c() {
        sessionReason = null;
    }

    public void startSession(q0 reason, String identifiers) {
        sessionReason = reason;
        sessionIdentifiers = identifiers;
    }

    /** Keeps the partner name the session now runs under. */
    public void X(String partnerName) {
        n.edit().putString("partner_name", partnerName).apply();
    }

    /** Hands a user's saved identifiers on to the callback once they are known. */
    public static final class IdentifierSync {
        public void u(Object user, JSONObject identifiers, i_2 callback) {
            callback.run();
        }
    }

    public void y(Exception failure) {
        Insider.Instance.putException(failure);
    }
}
