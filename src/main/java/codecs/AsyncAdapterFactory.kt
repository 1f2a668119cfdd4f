/*
 * Makes asynchronous codec adapters (their callbacks on a thread of their own) for a track type.
 */
package codecs

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.asynchronousFactory

class AsyncAdapterFactory(trackType: Int) : MediaCodecAdapter.Factory by asynchronousFactory(trackType)
