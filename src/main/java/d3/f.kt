/*
 * media3's DVB subtitle parser, under the name the hubs use.
 */
package d3

typealias f = androidx.media3.extractor.text.dvb.DvbParser
