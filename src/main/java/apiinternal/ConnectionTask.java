/*
 * The answer of a client's service connection: which manager and key it is for, the client, and
 * the account accessor and scopes a sign-in client connects with.
 */
package apiinternal;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public final class ConnectionTask {
    public final Object manager;
    public final Object apiKey;
    public final Object client;
    public Object accountAccessor;
    public Set<Object> scopes;
    public boolean serviceReady;

    public ConnectionTask(Object manager, Object apiKey, Object client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** A failed sign-in fails the connection registered for this task's key, if any. */
    public void onSignInFailed(ConnectionResult result) {
        ClientConnection connection = ((ApiManager) manager).connections.get((ApiKey) apiKey);
        if (connection != null) {
            connection.onConnectionFailed(result, null);
        }
    }
}
