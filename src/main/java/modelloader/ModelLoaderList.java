/*
 * The model loader factories in registration order; build makes a loader of every factory
 * registered for a model class (or a superclass of it).
 */
package modelloader;

import java.util.ArrayList;
import java.util.List;
import pool.LoaderFactory;

public final class ModelLoaderList {
    public final LoaderFactory pool;
    public final ArrayList<ModelLoaderEntry> entries = new ArrayList<>();

    public ModelLoaderList(LoaderFactory pool) {
        this.pool = pool;
    }

    public synchronized List<ModelLoader> build(Class<?> modelClass) {
        ArrayList<ModelLoader> loaders = new ArrayList<>();
        for (ModelLoaderEntry entry : entries) {
            if (entry.handles(modelClass)) {
                loaders.add(entry.factory.build(this));
            }
        }
        return loaders;
    }
}
