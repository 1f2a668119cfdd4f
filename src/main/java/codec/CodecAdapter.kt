/*
 * media3's codec adapter, its factory and the configuration a codec is made from.
 */
package codec

typealias CodecAdapter = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
typealias CodecAdapterFactory = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory
typealias CodecConfiguration = androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration
