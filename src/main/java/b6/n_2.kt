/*
 * The media load data of the player's load events, as media3 serves it.
 */
package b6

typealias n_2 = androidx.media3.exoplayer.source.MediaLoadData
