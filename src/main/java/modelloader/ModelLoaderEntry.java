/*
 * A model loader factory registered for a model class and the data class its loaders give.
 */
package modelloader;

public final class ModelLoaderEntry {
    public final Class<?> modelClass;
    public final Class<?> dataClass;
    public final ModelLoaderFactory factory;

    public ModelLoaderEntry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

    public boolean handles(Class<?> model) {
        return modelClass.isAssignableFrom(model);
    }
}
