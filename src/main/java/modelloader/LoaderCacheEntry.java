/*
 * The model loaders made for one model class, kept until the registry changes.
 */
package modelloader;

import java.util.List;

public final class LoaderCacheEntry {
    public final List<ModelLoader> loaders;

    public LoaderCacheEntry(List<ModelLoader> loaders) {
        this.loaders = loaders;
    }
}
