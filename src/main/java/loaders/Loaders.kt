/*
 * Glide's model loaders, under the names the loader factories use: the registry that builds a
 * loader for a model and data class, a loader, and the URL model key.
 */
package loaders

typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
typealias Loader = com.bumptech.glide.load.model.ModelLoader<*, *>
typealias ModelKey = com.bumptech.glide.load.model.GlideUrl
