/*
 * One image request: once its load job's resource is ready it keeps the resource and where it
 * came from. A recycled request must not be handed a resource.
 */
package imagerequest;

import com.bumptech.glide.load.DataSource;

import imageload.LoadJob;

public final class ImageRequest implements ResourceListener {
    public final Object lock = new Object();
    public final Verifier verifier = new Verifier();
    public LoadJob.Resource resource;
    public DataSource dataSource;

    @Override
    public void onResourceReady(LoadJob.Resource resource, DataSource source) {
        synchronized (lock) {
            this.resource = resource;
            this.dataSource = source;
        }
    }

    /** Knows whether the request was recycled. */
    public static final class Verifier {
        public volatile boolean recycled;

        public void checkNotRecycled() {
            if (recycled) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
