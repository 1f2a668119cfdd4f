/*
 * Makes media3 subtitle parsers by format.
 */
package subtitle

typealias SubtitleParserFactory = androidx.media3.extractor.text.SubtitleParser.Factory
