/*
 * Glide's pool of reusable arrays.
 */
package pool

typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
