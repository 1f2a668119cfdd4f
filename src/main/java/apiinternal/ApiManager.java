/*
 * Keeps the client connections by ApiKey and the handler their messages go through;
 * reportFailure tells the failing client's connection.
 */
package apiinternal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager {
    public final Map<ApiKey, ClientConnection> connections = new ConcurrentHashMap<>();
    public final Map<Integer, ClientConnection> clients = new ConcurrentHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void reportFailure(ConnectionResult result, int clientId) {
        ClientConnection connection = clients.get(clientId);
        if (connection != null) {
            connection.onConnectionFailed(result, null);
        }
    }
}
