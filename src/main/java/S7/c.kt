/*
 * Glide's EncodeStrategy, under the name the hubs use.
 */
package S7

typealias c = com.bumptech.glide.load.EncodeStrategy
