/*
 * Builds a model loader from the loader registry.
 */
package loaders

interface LoaderFactory {
    fun createLoader(registry: LoaderRegistry): Loader
}
