/*
 * A capture request's listener (kind 3) whose future completes when the request is done: when
 * its capture completes, or fails, or its sequence is aborted.
 */
package camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import completer.CallbackFuture

class RequestCallback(@JvmField val kind: Int) : CameraCaptureSession.CaptureCallback() {
    private lateinit var completer: CallbackToFutureAdapter.Completer<Void?>

    @JvmField
    val future: CallbackFuture<Void?> = CallbackFuture(CallbackToFutureAdapter.getFuture<Void?> { completer = it; "RequestCompleteListener" })

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        completer.set(null)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        completer.set(null)
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        completer.set(null)
    }
}
