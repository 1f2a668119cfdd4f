/*
 * One capture listener that hands every event to each listener of a list, in order; null entries
 * are skipped.
 */
package callbacks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

/**
 * Fans one camera2 capture session's callbacks out to several listeners: each of its seven
 * overrides passes its arguments unchanged to every non-null listener, in the order the list gave
 * them. The list is copied once at construction, so later changes to the caller's list are not
 * seen.
 */
class CombinedCaptureCallback(callbacks: List<CameraCaptureSession.CaptureCallback?>) : CameraCaptureSession.CaptureCallback() {
    /**
     * Nulls are dropped here once, so the forwarding loops need no null checks; an empty or
     * all-null list makes every event a no-op.
     */
    private val callbacks = callbacks.filterNotNull()

    /**
     * A listener that throws ends the loop, so listeners later in the list miss that event.
     */
    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        callbacks.forEach { it.onCaptureStarted(session, request, timestamp, frameNumber) }
    }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
        callbacks.forEach { it.onCaptureProgressed(session, request, partialResult) }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        callbacks.forEach { it.onCaptureCompleted(session, request, result) }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        callbacks.forEach { it.onCaptureFailed(session, request, failure) }
    }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) {
        callbacks.forEach { it.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        callbacks.forEach { it.onCaptureSequenceAborted(session, sequenceId) }
    }

    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) {
        callbacks.forEach { it.onCaptureBufferLost(session, request, target, frameNumber) }
    }
}
