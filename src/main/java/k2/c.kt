/*
 * The DASH manifest, as media3 serves it.
 */
package k2

typealias c = androidx.media3.exoplayer.dash.manifest.DashManifest
