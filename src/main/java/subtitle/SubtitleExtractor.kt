/*
 * media3's extractor of a standalone subtitle file.
 */
package subtitle

typealias SubtitleExtractor = androidx.media3.extractor.text.SubtitleExtractor
