/*
 * The DASH chunk source, manifest, track selection, error thrower and event-message handler, as
 * media3 serves them.
 */
package j2

typealias k = androidx.media3.exoplayer.dash.DefaultDashChunkSource
typealias n_2 = androidx.media3.exoplayer.dash.PlayerEmsgHandler.PlayerTrackEmsgHandler
