/*
 * Stand-in for the push SDK's identifier callback (not served): passes the user's identifiers, as
 * JSON text, to the session restart callback.
 */
package com.pelteno.insider;

import androidx.camera.core.impl.Y_2;

import org.json.JSONObject;

public final class i_2 implements Runnable {
    private final m_2 manager;
    private final JSONObject identifiers;
    private final Y_2 callback;
    private final int kind;

    public i_2(m_2 manager, JSONObject identifiers, Y_2 callback, int kind) {
        this.manager = manager;
        this.identifiers = identifiers;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.g(identifiers.toString());
    }
}
