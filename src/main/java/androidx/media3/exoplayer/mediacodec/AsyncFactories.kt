/*
 * media3's factory of asynchronous codec adapters, whose outer class is package-private, made
 * from its track type.
 */
package androidx.media3.exoplayer.mediacodec

fun asynchronousFactory(trackType: Int): MediaCodecAdapter.Factory = AsynchronousMediaCodecAdapter.Factory(trackType)
