/*
 * Sends the SDK's events from its context, on its own single worker thread (executor).
 */
package events;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventEmitter {
    public final Context context;
    public final int kind;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** As a renderer's event emitter: the listener that leads back to the player. */
    public Object targetTaskId;

    public EventEmitter(Context context) {
        this(context, 0);
    }

    public EventEmitter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public ExecutorService getWorker() {
        return executor;
    }
}
