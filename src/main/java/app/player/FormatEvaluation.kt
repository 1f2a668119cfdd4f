/*
 * Whether a decoder can be reused for a new format (media3's DecoderReuseEvaluation).
 */
package app.player

typealias FormatEvaluation = androidx.media3.exoplayer.DecoderReuseEvaluation
