/*
 * Whether a decoder can be reused for a new format (media3's DecoderReuseEvaluation).
 */
package playback

typealias ReuseEvaluation = androidx.media3.exoplayer.DecoderReuseEvaluation
