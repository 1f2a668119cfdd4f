/*
 * A media3 track format.
 */
package media

typealias TrackFormat = androidx.media3.common.Format
