/*
 * Stand-in for the push/marketing SDK's session-stop send (not served): run sends the session
 * payload to the stop endpoint from the emitter's context, then runs the callback.
 */
package com.pelteno.insider;

import events.EventEmitter;
import org.json.JSONObject;

public final class B_2 implements Runnable {
    private final EventEmitter emitter;
    private final JSONObject data;
    private final Runnable callback;

    public B_2(EventEmitter emitter, JSONObject data, Runnable callback, int kind) {
        this.emitter = emitter;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            RequestSender.deliver(RequestSender.resolveEndpoint(emitter.context, "insider_custom_endpoint",
                    "insider_session_custom_stop", "insider_session_stop"), data, emitter.context, true, RequestType.STOP);
        } finally {
            callback.run();
        }
    }
}
