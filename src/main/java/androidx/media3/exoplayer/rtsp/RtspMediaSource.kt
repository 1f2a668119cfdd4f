/*
 * media3's RTSP module is not served: of its media source only the playback error the request
 * sender reports is needed.
 */
package androidx.media3.exoplayer.rtsp

import java.io.IOException

class RtspMediaSource private constructor() {
    class RtspPlaybackException(cause: Throwable?) : IOException(cause)
}
