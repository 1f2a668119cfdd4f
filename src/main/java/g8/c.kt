/*
 * Glide's GifDrawable, under the name the hubs use.
 */
package g8

typealias c = com.bumptech.glide.load.resource.gif.GifDrawable
