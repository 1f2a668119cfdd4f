/*
 * A listener registered on a load job with the executor its callback runs on; entries are equal
 * when their listeners are.
 */
package imageload;

import java.util.concurrent.Executor;

import imagerequest.ResourceListener;

public final class CallbackEntry {
    public final ResourceListener listener;
    public final Executor executor;

    public CallbackEntry(ResourceListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CallbackEntry && listener.equals(((CallbackEntry) other).listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
