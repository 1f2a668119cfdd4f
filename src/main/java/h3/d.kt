/*
 * media3's TTML subtitle parser, under the name the hubs use.
 */
package h3

typealias d = androidx.media3.extractor.text.ttml.TtmlParser
