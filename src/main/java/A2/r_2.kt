/*
 * The error thrower of the manifest loader, as media3 serves it.
 */
package A2

typealias r_2 = androidx.media3.exoplayer.upstream.LoaderErrorThrower
