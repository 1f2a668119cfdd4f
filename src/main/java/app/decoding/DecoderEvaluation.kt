/*
 * Whether a decoder can be reused for a new format (media3's DecoderReuseEvaluation).
 */
package app.decoding

typealias DecoderEvaluation = androidx.media3.exoplayer.DecoderReuseEvaluation
