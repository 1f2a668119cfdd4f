/*
 * Hears that a load job's resource is ready.
 */
package imagerequest;

import com.bumptech.glide.load.DataSource;

import imageload.LoadJob;

public interface ResourceListener {
    void onResourceReady(LoadJob.Resource resource, DataSource source);
}
