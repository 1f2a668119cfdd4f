/*
 * One client's connection in an ApiManager; it is told when connecting fails.
 */
package apiinternal;

import com.google.android.gms.common.ConnectionResult;

public interface ClientConnection {
    void onConnectionFailed(ConnectionResult result, Exception cause);
}
