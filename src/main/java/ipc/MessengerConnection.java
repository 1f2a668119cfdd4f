/*
 * A connection to a remote messenger service: the requests still waiting for replies, by id; once
 * none is left the connection is unbound.
 */
package ipc;

import android.content.Context;
import android.content.ServiceConnection;
import android.util.SparseArray;

public final class MessengerConnection {
    public final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    private final Context context;
    private final ServiceConnection connection;
    public boolean bound;

    public MessengerConnection(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }

    public synchronized void unbindIfIdle() {
        if (bound && pendingRequests.size() == 0) {
            bound = false;
            context.unbindService(connection);
        }
    }
}
