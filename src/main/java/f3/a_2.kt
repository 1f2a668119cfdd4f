/*
 * media3's SSA subtitle parser, under the name the hubs use.
 */
package f3

typealias a_2 = androidx.media3.extractor.text.ssa.SsaParser
