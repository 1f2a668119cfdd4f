/*
 * A client of a remote service that needs sign-in: it is handed the account accessor and scopes
 * to get the service with, and can be disconnected.
 */
package apiclient;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public interface ServiceClient {
    void getRemoteService(IAccountAccessor accessor, Set scopes);

    void disconnect();
}
