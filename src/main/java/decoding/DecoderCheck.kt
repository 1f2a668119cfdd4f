/*
 * Whether a decoder can be reused for a new format (media3's DecoderReuseEvaluation).
 */
package decoding

typealias DecoderCheck = androidx.media3.exoplayer.DecoderReuseEvaluation
