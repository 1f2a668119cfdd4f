/*
 * Makes a model loader, with the registry's loaders at hand for loaders that wrap others.
 */
package modelloader;

public interface ModelLoaderFactory {
    ModelLoader build(ModelLoaderList loaders);
}
