/*
 * Resolves failed connections while its activity is started: failedConnection is the one being
 * resolved, apiManager the manager it reports to.
 */
package apiinternal;

import availability.PlayServicesAvailability;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionResolver extends LifecycleHook {
    public boolean started;
    public final AtomicReference<FailedConnection> failedConnection = new AtomicReference<>();
    public final PlayServicesAvailability availability;
    public final ApiManager apiManager;

    public ConnectionResolver(LifecycleFragmentHost fragment, PlayServicesAvailability availability, ApiManager apiManager) {
        super(fragment);
        this.availability = availability;
        this.apiManager = apiManager;
    }
}
