/*
 * A track's format (media3's Format).
 */
package formats

typealias TrackFormat = androidx.media3.common.Format
