/*
 * media3's SubRip subtitle parser, under the name the hubs use.
 */
package g3

typealias a_2 = androidx.media3.extractor.text.subrip.SubripParser
