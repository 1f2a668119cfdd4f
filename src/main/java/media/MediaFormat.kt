/*
 * A media format (media3's Format).
 */
package media

typealias MediaFormat = androidx.media3.common.Format
