/*
 * A capture session's count of pending requests; the idle listener hears when it reaches zero.
 * Under its lock it holds its surfaces until the camera's session registry closes it, and then
 * tells its session callback.
 */
package app.compose.runtime

import androidx.camera.core.impl.DeferrableSurface

class PendingCaptureSession(val idleListener: IdleListener) {
    var pendingCount = 0
    @JvmField val lock = Any()
    @JvmField var heldSurfaces: List<DeferrableSurface>? = null
    @JvmField var sessionCallback: SessionCallback = SessionCallback { idleListener.onIdle() }

    fun interface SessionCallback {
        fun onSessionClosed()
    }

    fun interface IdleListener {
        fun onIdle()
    }
}
