/*
 * A track's format (media3's Format).
 */
package app.media

typealias TrackFormat = androidx.media3.common.Format
