/*
 * Glide's loader of URL streams, built on the loader for URL models.
 */
package streams

typealias StreamLoader = com.bumptech.glide.load.model.stream.UrlLoader
