/*
 * A running image load: its listeners, the resource once loaded, where it came from, and how many
 * deliveries are still pending. Each delivery holds the resource; the last one done releases it.
 */
package imageload;

import com.bumptech.glide.load.DataSource;

import imagerequest.ResourceListener;

public final class LoadJob {
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public Resource resource;
    public DataSource sourceKind;
    public int pending;

    public synchronized void removeCallback(ResourceListener listener) {
        callbacks.entries.remove(new CallbackEntry(listener, null));
    }

    public synchronized void decrementPending() {
        if (--pending == 0 && resource != null) {
            resource.release();
        }
    }

    /** A loaded resource counted by the holders that use it. */
    public static final class Resource {
        public final Object value;
        public int acquired;

        public Resource(Object value) {
            this.value = value;
        }

        public synchronized void acquire() {
            acquired++;
        }

        public synchronized void release() {
            acquired--;
        }
    }
}
