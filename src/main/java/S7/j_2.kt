/*
 * Glide's Options, under the name the hubs use.
 */
package S7

typealias j_2 = com.bumptech.glide.load.Options
