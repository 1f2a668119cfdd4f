/*
 * Stand-in for the push/marketing SDK's Insider entry point (not served): keeps the exceptions
 * (and logs them), push logs, interactive logs and tagged events that the app reports to it, and
 * whether the SDK is frozen (a frozen SDK does not proceed). init starts the SDK: a session runs
 * while an activity of the app is started (the host, already started, counts); when the last one
 * stops, the session's stop payload (partner name, device id, the events and push logs since the
 * last payload the worker took) is stored and SessionPayloadWorker is enqueued (and scheduled) to
 * send it; a payload not yet taken is stored again with what came since.
 */
package com.pelteno.insider;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Insider {
    public static final Insider Instance = new Insider();
    public final List<Throwable> exceptions = new ArrayList<>();
    public final List<Map<?, ?>> pushLogs = new ArrayList<>();
    public final List<Map<String, String>> interactiveLogs = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public boolean sdkFrozen;
    public InsiderUser currentUser;

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    /** The string lists handed to the SDK by d. */
    public final List<String[]> handedValues = new ArrayList<>();

    public static void d(Insider insider, String[] values) {
        insider.handedValues.add(values);
    }

    public boolean isSdkFrozen() {
        return sdkFrozen;
    }

    public boolean shouldProceed() {
        return !sdkFrozen;
    }

    public void putException(Throwable failure) {
        exceptions.add(failure);
        Log.w("Insider", "exception: " + failure);
    }

    private Application application;
    private int started, sessionEvents, sessionPushLogs, storedEvents, storedPushLogs;

    public void init(Application app, String partnerName, Activity host) {
        F0_2.b = partnerName;
        if (application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override public void onActivityStopped(Activity activity) {
                if (--started == 0) stopSession();
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
        started = host != null ? 1 : 0;
        sessionEvents = storedEvents = events.size();
        sessionPushLogs = storedPushLogs = pushLogs.size();
    }

    private void stopSession() {
        try {
            SharedPreferences prefs = PreferenceStore.getPreferences(application, PreferenceFile.INSIDER.key);
            if (!prefs.contains("udid")) prefs.edit().putString("udid", UUID.randomUUID().toString()).commit();
            // the worker removes the payload it sends: one still stored is unsent and stays in this one
            if (!prefs.contains(PreferenceKey.STORED_LATEST_SESSION_DATA.key)) {
                sessionEvents = storedEvents;
                sessionPushLogs = storedPushLogs;
            }
            JSONArray tagged = new JSONArray();
            for (Event event : events.subList(sessionEvents, events.size())) {
                tagged.put(new JSONObject().put("event_name", event.name).put("event_params", new JSONObject(event.parameters)));
            }
            JSONArray logs = new JSONArray();
            for (Map<?, ?> log : pushLogs.subList(sessionPushLogs, pushLogs.size())) logs.put(new JSONObject(log));
            JSONObject payload = new JSONObject().put("partner_name", F0_2.b).put("udid", prefs.getString("udid", null))
                .put("push_logs", logs).put("events", tagged);
            prefs.edit().putString(PreferenceKey.STORED_LATEST_SESSION_DATA.key, payload.toString()).commit();
            storedEvents = events.size();
            storedPushLogs = pushLogs.size();
            F0_2.p = false;
            WorkManager.getInstance(application).enqueueUniqueWork("insider_session_stop", ExistingWorkPolicy.REPLACE,
                SessionPayloadWorker.sessionWorkRequest).getResult().get();
        } catch (Exception e) {
            putException(e);
        }
    }

    public void putPushLog(Map<?, ?> campaign) {
        pushLogs.add(campaign);
    }

    public void putInteractiveLog(Intent intent, String... keys) {
        Map<String, String> log = new HashMap<>();
        for (String key : keys) log.put(key, intent.getStringExtra(key));
        interactiveLogs.add(log);
    }

    public Event tagEvent(String name) {
        return new Event(name);
    }

    /** An event being tagged: parameters are added, then build keeps it. */
    public class Event {
        public final String name;
        public final Map<Object, Object> parameters = new HashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event addParameters(Map<?, ?> more) {
            if (more != null) parameters.putAll(more);
            return this;
        }

        public void build() {
            events.add(this);
        }
    }
}
