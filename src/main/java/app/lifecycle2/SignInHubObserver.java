/*
 * Observer that, on every change notification, flags that data has arrived and then ends the
 * SignInHubActivity held as its adapter's target, passing that activity's stored result fields to
 * setResult before finish.
 */
package app.lifecycle2;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import app.loading.DataSource;
import app.runtime.ActionAdapter;

public final class SignInHubObserver implements Observer {
    /**
     * Set to true on the first notification and never reset here; ObserverRegistryViewModel reads
     * it while clearing.
     */
    public boolean received = false;
    public final ActionAdapter activityRef;

    public SignInHubObserver(DataSource source, ActionAdapter itemView) {
        this.activityRef = itemView;
    }

    @Override
    public final void onChanged(Object o) {
        this.received = true;
        ActionAdapter adapter = this.activityRef;
        adapter.getClass();
        // The adapter's target must be a SignInHubActivity; any other target makes this cast throw
        // ClassCastException.
        SignInHubActivity activity = (SignInHubActivity) adapter.getCtx();
        activity.setResult(activity.d, activity.e);
        activity.finish();
    }

    @Override
    public final String toString() {
        return this.activityRef.toString();
    }
}
