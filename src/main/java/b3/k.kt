/*
 * media3's SubtitleParser, under the name the hubs use.
 */
package b3

typealias k = androidx.media3.extractor.text.SubtitleParser
