/*
 * The focus and metering state of one camera, on which FocusMeteringTask kind 0 starts a request:
 * the camera control it drives, the AF/AE/AWB regions in force, the running request's completer
 * and capture-result listener, and its timeout and auto-cancel tasks on the scheduler.
 * FocusTimeoutCanceller completes a request once the camera's AF state settles; FocusTimeoutTask
 * ends it when it takes too long (kind 0) or when its auto-cancel time is up (kind 1).
 */
package app.compose.runtime

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.util.Rational
import androidx.camera.core.CameraControl.OperationCanceledException
import androidx.camera.core.MeteringPoint
import app.futures.CompleterCallback
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

class FocusController(val cameraControl: CameraControl, val scheduler: ScheduledExecutorService) {
    var isActive = false
    var previewAspectRatio: Rational? = null
    var focusListener: CaptureResultListener? = null
    var exposureListener: CaptureResultListener? = null
    var focusCompleter: CompleterCallback? = null
    var exposureCompleter: CompleterCallback? = null
    var timeoutHandle: ScheduledFuture<*>? = null
    var autoCancelHandle: ScheduledFuture<*>? = null
    var afRectangles = emptyArray<MeteringRectangle>()
    var aeRectangles = emptyArray<MeteringRectangle>()
    var awbRectangles = emptyArray<MeteringRectangle>()
    var isAutoFocusing = false
    var isFocusCompleted = false
    var afState = 0
    var focusSequence = 0L

    // Up to maxRegions of the points (mode 1 AF, 2 AE, 4 AWB) as rectangles of the crop region: a
    // point's position in its surface (of its own aspect ratio, else the preview's, centred in the
    // crop region) mapped onto the sensor, its size a fraction of the crop region.
    fun getMeteringRectangles(points: List<MeteringPoint>, maxRegions: Int, aspectRatio: Rational, cropRegion: Rect, mode: Int): List<MeteringRectangle> {
        val rectangles = ArrayList<MeteringRectangle>()
        for (point in points) {
            if (rectangles.size >= maxRegions) break
            if (point.x !in 0f..1f || point.y !in 0f..1f) continue
            val ratio = (point.surfaceAspectRatio ?: aspectRatio).toFloat()
            var width = cropRegion.width().toFloat()
            var height = cropRegion.height().toFloat()
            if (ratio > width / height) height = width / ratio else width = height * ratio
            val centerX = cropRegion.left + (cropRegion.width() - width) / 2 + point.x * width
            val centerY = cropRegion.top + (cropRegion.height() - height) / 2 + point.y * height
            val halfWidth = point.size * cropRegion.width() / 2
            val halfHeight = point.size * cropRegion.height() / 2
            val rect = Rect((centerX - halfWidth).toInt(), (centerY - halfHeight).toInt(), (centerX + halfWidth).toInt(), (centerY + halfHeight).toInt())
            if (rect.intersect(cropRegion)) {
                rectangles.add(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
            }
        }
        return rectangles
    }

    // The AF trigger (start, else cancel) that the camera sends with its next capture request.
    fun triggerAf(start: Boolean) {
        cameraControl.afTrigger = if (start) CaptureRequest.CONTROL_AF_TRIGGER_START else CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
    }

    // Ends the running request: focused or not, its listener and timeout gone.
    fun completeFocus(focused: Boolean) {
        cameraControl.sessionCallback.listeners.remove(focusListener)
        focusListener = null
        isAutoFocusing = false
        isFocusCompleted = true
        focusCompleter?.set(focused)
        focusCompleter = null
        timeoutHandle?.cancel(true)
        timeoutHandle = null
    }

    fun interface CaptureResultListener {
        // True when the listener is done and is to be removed.
        fun onCaptureResult(result: TotalCaptureResult): Boolean
    }

    fun interface RegionProvider {
        fun getCropRegion(): Rect
    }

    class CropControl(val regionProvider: RegionProvider)

    // Hands each completed capture's result to the listeners, dropping those that are done.
    class SessionCallback : CameraCaptureSession.CaptureCallback() {
        val listeners = ArrayList<CaptureResultListener>()

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            listeners.removeAll(listeners.toList().filter { it.onCaptureResult(result) })
        }
    }

    // The camera side: its characteristics and crop region, the session callback of its captures,
    // the AF trigger to send, and the id of the session settings in force (capture requests carry
    // it as their tag).
    class CameraControl(val characteristics: CameraCharacteristics, regionProvider: RegionProvider) {
        val cropControl = CropControl(regionProvider)
        val sessionCallback = SessionCallback()
        var afTrigger = CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        var sessionUpdateId = 0L

        fun updateSessionConfig(): Long = ++sessionUpdateId

        // The preferred AF mode if the camera has it, else auto, else off.
        fun getSupportedAfMode(preferred: Int): Int {
            val modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) ?: return CaptureRequest.CONTROL_AF_MODE_OFF
            return when {
                modes.contains(preferred) -> preferred
                modes.contains(CaptureRequest.CONTROL_AF_MODE_AUTO) -> CaptureRequest.CONTROL_AF_MODE_AUTO
                else -> CaptureRequest.CONTROL_AF_MODE_OFF
            }
        }

        fun addCaptureResultListener(listener: CaptureResultListener) {
            sessionCallback.listeners.add(listener)
        }
    }
}

// Waits for a capture result of the request's settings (session id sessionId or later). Without
// AF regions, or when the camera has no auto AF mode or reports no AF state, that result completes
// the request as focused; else it completes once AF locks, focused or not.
class FocusTimeoutCanceller(val owner: FocusController, val hasAutoAf: Boolean, val sessionId: Long) : FocusController.CaptureResultListener {
    override fun onCaptureResult(result: TotalCaptureResult): Boolean {
        if (((result.request.tag as? Long) ?: 0L) < sessionId) return false
        val state = result.get(CaptureResult.CONTROL_AF_STATE)
        owner.afState = state ?: 0
        val focused = when {
            !owner.isAutoFocusing || !hasAutoAf || state == null -> true
            state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> true
            state == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> false
            else -> return false
        }
        owner.completeFocus(focused)
        return true
    }
}

// Kind 0: the request's time is up, it completes unfocused. Kind 1: its auto-cancel time is up,
// it is cancelled and its regions cleared. Either only while it is still the latest request.
class FocusTimeoutTask(val kind: Int, val sequence: Long, val owner: FocusController) : Runnable {
    override fun run() {
        if (sequence != owner.focusSequence) return
        if (kind == 0) {
            owner.completeFocus(false)
            return
        }
        owner.focusCompleter?.fail(OperationCanceledException("Cancelled by the auto-cancel time"))
        owner.focusCompleter = null
        if (owner.isAutoFocusing) owner.triggerAf(false)
        owner.completeFocus(false)
        owner.afRectangles = emptyArray()
        owner.aeRectangles = emptyArray()
        owner.awbRectangles = emptyArray()
        owner.cameraControl.updateSessionConfig()
    }
}
