/*
 * Wraps a media3 extractor so the subtitles it meets are parsed during extraction.
 */
package subtitle

typealias SubtitleTranscodingExtractor = androidx.media3.extractor.text.SubtitleTranscodingExtractor
