/*
 * Writes an entry of the image loader's disk cache.
 */
package T9

typealias g_2 = com.bumptech.glide.load.engine.cache.DiskCache.Writer
