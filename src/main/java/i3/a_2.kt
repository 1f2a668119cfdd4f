/*
 * media3's tx3g subtitle parser, under the name the hubs use.
 */
package i3

typealias a_2 = androidx.media3.extractor.text.tx3g.Tx3gParser
