/*
 * A failed connection of one client: the result and the client's id.
 */
package apiinternal;

import com.google.android.gms.common.ConnectionResult;

public final class FailedConnection {
    public final ConnectionResult result;
    public final int clientId;

    public FailedConnection(ConnectionResult result, int clientId) {
        this.result = result;
        this.clientId = clientId;
    }
}
