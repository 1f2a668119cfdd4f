/*
 * A request to the push service: its id, what it asks (2: a message was handled), its data and
 * flags.
 */
package messaging;

import android.os.Bundle;

public final class OutgoingRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    public OutgoingRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
