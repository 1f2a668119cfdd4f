/*
 * The track selection a chunk source reads from, as media3 serves it.
 */
package z2

typealias q_2 = androidx.media3.exoplayer.trackselection.ExoTrackSelection
