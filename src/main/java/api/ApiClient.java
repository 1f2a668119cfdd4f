/*
 * A client of a Play services API: it connects to the remote service with an account accessor
 * and scopes, or disconnects with a reason.
 */
package api;

import com.google.android.gms.common.internal.k;

import java.util.Set;

public interface ApiClient {
    boolean requiresSignIn();

    Set<Object> defaultScopes();

    void getRemoteService(k accessor, Set scopes);

    void disconnect(String reason);
}
