/*
 * A Glide resource whose recycle hands its memory back.
 */
package recycling

typealias Recyclable = com.bumptech.glide.load.engine.Resource<*>
