/*
 * View model that holds ObserverWrapper entries in an int-keyed registry and tears them all down
 * in b(). For each entry the DataSource is released and marked closed, the wrapper's
 * SignInHubObserver is removed, the wrapper is unregistered as the source's listener and the
 * source flags are reset; after that the registry is emptied. Instances come from FACTORY, a
 * ViewModelFactory with code 0.
 */
package app.lifecycle2;

import androidx.lifecycle.c0_2;

import app.collection.IntKeyedArray;
import app.loading.DataSource;

public final class ObserverRegistryViewModel extends c0_2 {
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);
    /**
     * Every value must be an ObserverWrapper, because b() casts each one without checking.
     */
    public final IntKeyedArray observers;
    public boolean cleared;

    public ObserverRegistryViewModel() {
        this.observers = new IntKeyedArray();
    }

    // Releases every registered source, unregisters its listener and empties the registry.
    @Override
    public final void b() {
        IntKeyedArray observers = this.observers;
        int size = observers.size();

        // The size is read once before the loop, so the registry must not change while entries are
        // being torn down.
        for (int i = 0; i < size; ++i) {
            ObserverWrapper w = (ObserverWrapper) observers.valueAt(i);
            DataSource source = w.source;
            source.release();
            source.closed = true;
            SignInHubObserver observer = w.observer;
            if (observer != null) {
                w.removeObserver(observer);
                if (observer.received) {
                    observer.activityRef.getClass();
                }
            }

            // Each wrapper must still be its source's registered listener: no listener, or a
            // different one, throws, which stops clearing partway and leaves the registry
            // unemptied.
            ObserverWrapper listener = source.listener;
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }

            if (listener != w) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }

            source.listener = null;
            if (observer != null) {
                boolean received = observer.received;
            }

            // Leaves the source detached and idle, with closed set back to false after it was set
            // true above.
            source.detached = true;
            source.attached = false;
            source.closed = false;
            source.pending = false;
        }

        // Empties the registry directly: slots 0 to size-1 are nulled so the array drops its
        // wrapper references, then size becomes 0 and dirty is cleared, while the backing array
        // itself is kept.
        IntKeyedArray s = this.observers;
        int n = s.size;
        Object[] c = s.values;

        for (int i = 0; i < n; ++i) {
            c[i] = null;
        }

        s.size = 0;
        s.dirty = false;
    }
}
