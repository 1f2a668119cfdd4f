/*
 * The media-source event types: listener, load info and period id are media3's; G pairs a
 * listener with the handler its events are posted on; F_2 delivers a load start (0), cancel (1)
 * or completion (2) to one listener for the dispatcher's window and period.
 */
package w2

import android.os.Handler
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import app.media.rtsp.RtspHolder

typealias H_2 = MediaSourceEventListener
typealias v = LoadEventInfo
typealias D_2 = MediaSource.MediaPeriodId

class G(@JvmField val a: Handler, @JvmField val b: H_2)

class F_2(
    private val dispatcher: RtspHolder,
    private val listener: H_2,
    private val loadEventInfo: v?,
    private val mediaLoadData: MediaLoadData,
    private val event: Int
) : Runnable {
    override fun run() {
        val periodId = dispatcher.payload as D_2?
        when (event) {
            0 -> listener.onLoadStarted(dispatcher.index, periodId, loadEventInfo!!, mediaLoadData)
            1 -> listener.onLoadCanceled(dispatcher.index, periodId, loadEventInfo!!, mediaLoadData)
            else -> listener.onLoadCompleted(dispatcher.index, periodId, loadEventInfo!!, mediaLoadData)
        }
    }
}
