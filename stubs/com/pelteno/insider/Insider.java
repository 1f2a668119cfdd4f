/*
 * Stand-in for the push/marketing SDK's Insider entry point (not served): keeps the exceptions,
 * push logs, interactive logs and tagged events that the app reports to it, and whether the SDK
 * is frozen (a frozen SDK does not proceed).
 */
package com.pelteno.insider;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
