/*
 * Hears that a DRM session failed in a window's media period.
 */
package drm

import source.ReplyCallback

fun interface SessionListener {
    fun onSessionError(windowIndex: Int, periodId: ReplyCallback?, error: Exception)
}
