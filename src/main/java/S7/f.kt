/*
 * An image loader cache key.
 */
package S7

typealias f = com.bumptech.glide.load.Key
