/*
 * The model loader factories (factory) and the loaders already made, by model class (cache).
 */
package modelloader;

import java.util.HashMap;
import pool.LoaderFactory;

public final class ModelLoaderRegistry {
    public final ModelLoaderList factory;
    public final Cache cache = new Cache();

    public ModelLoaderRegistry(LoaderFactory pool) {
        this.factory = new ModelLoaderList(pool);
    }

    public static final class Cache {
        public final HashMap<Class<?>, LoaderCacheEntry> loaders = new HashMap<>();
    }
}
