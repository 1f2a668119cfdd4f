/*
 * Glide's Resource, under the name the hubs use.
 */
package V7

typealias B_2<T> = com.bumptech.glide.load.engine.Resource<T>
