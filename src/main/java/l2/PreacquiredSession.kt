/*
 * The DRM session manager's pre-acquired session reference (a library internal, kind 20 of
 * TaskRunner): its event dispatcher, the session once acquired, whether it was released, and the
 * manager it belongs to.
 */
package l2

import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager

class c(val d: SessionManager, val a: DrmSessionEventListener.EventDispatcher?) {
    var b: DrmSession? = null
    var c = false
}

// The manager's side: how many prepare calls are open, the playback looper, the references it
// holds, and the session it acquires through the DRM session manager it wraps.
class SessionManager(val delegate: DrmSessionManager) {
    var p = 0
    var t: Looper? = null
    val n = HashSet<c>()

    fun f(looper: Looper, dispatcher: DrmSessionEventListener.EventDispatcher?, format: Format, retry: Boolean): DrmSession? =
        delegate.acquireSession(dispatcher, format)
}
