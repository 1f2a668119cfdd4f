/*
 * Sends the SDK's events from its context.
 */
package events;

import android.content.Context;

public final class EventEmitter {
    public final Context context;

    public EventEmitter(Context context) {
        this.context = context;
    }
}
