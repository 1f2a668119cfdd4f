/*
 * Bundles a target object, two arguments and a millisecond value into one Runnable whose run()
 * branches on kind. Kind 0 starts a focus-and-metering request on a FocusController. It builds the
 * AF, AE and AWB rectangles and tears down the previous request's listeners, completers and
 * scheduled handles. It then installs the new regions, pushes a session config, registers a
 * FocusTimeoutCanceller and schedules a timeout task plus an optional auto-cancel task on the
 * owner's scheduler. Kinds 1 and 2 forward their fields to static helpers, and any other kind
 * recolors a selfie fragment's success animation and animates its oval border. Fields never change
 * after construction, and each branch casts them back to its own types, so a kind paired with the
 * wrong arguments throws ClassCastException.
 */
package app.compose.runtime

import android.animation.ValueAnimator
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.util.Rational
import android.view.KeyEvent
import androidx.camera.core.CameraControl.OperationCanceledException
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import io.flutter.embedding.engine.FlutterShellArgs
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundExecutor
import app.animation.ArgbEvaluator2
import app.facedetection.OvalUpdateListener
import app.futures.CompleterCallback
import app.imaging.MeteringRequest
import app.profile.ui.SelfiePoseFragment
import java.util.concurrent.TimeUnit

// Runnable shared by several callers; kind selects which task run() performs.
class FocusMeteringTask : Runnable {
    /**
     * Kinds 1 and 3 are fixed by the typed constructors, while 0 and 2 come only through the
     * five-argument constructor; any value other than 0, 1 or 2 falls into the color-animation
     * branch.
     */
    val kind: Int
    val target: Any?
    val arg: Any?
    val extra: Any?
    val delayMillis: Long

    constructor(target: Any?, arg: Any?, extra: Any?, delayMillis: Long, kind: Int) {
        this.kind = kind
        this.target = target
        this.arg = arg
        this.extra = extra
        this.delayMillis = delayMillis
    }

    /**
     * The parameter order differs from the primary constructor (delay before event), so the
     * arguments are reordered here and kind is fixed at 1.
     */
    constructor(target: KeyEmbedderResponder, arg: KeyboardMap.KeyPair, delayMillis: Long, extra: KeyEvent) : this(target, arg, extra, delayMillis, 1)

    /**
     * Fixes a 3000 ms animation duration and kind 3; arg and extra must be strings
     * Color.parseColor accepts.
     */
    constructor(target: SelfiePoseFragment, arg: String, extra: String) : this(target, arg, extra, 3000L, 3)

    override fun run() {
        when (this.kind) {
            0 -> {
                val owner = this.target as FocusController
                val completer = this.arg as CompleterCallback
                val action = this.extra as MeteringRequest
                val duration = this.delayMillis
                // An inactive owner fails the new completer at once and leaves all state of the
                // running request untouched.
                if (!owner.isActive) {
                    completer.fail(OperationCanceledException("Camera is not active."))
                    return
                }

                val cropRegion = owner.cameraControl.cropControl.regionProvider.getCropRegion()
                var aspectRatio = owner.previewAspectRatio
                // Without a preview ratio the crop region's own shape is used, e.g. a 4000x3000
                // crop gives 4000:3000.
                if (aspectRatio == null) {
                    val fullRegion = owner.cameraControl.cropControl.regionProvider.getCropRegion()
                    aspectRatio = Rational(fullRegion.width(), fullRegion.height())
                }

                // A null CONTROL_MAX_REGIONS_* characteristic is passed on as a region limit of 0.
                val af = owner.getMeteringRectangles(action.afPoints, owner.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)?.toInt() ?: 0, aspectRatio, cropRegion, 1)
                val ae = owner.getMeteringRectangles(action.aePoints, owner.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)?.toInt() ?: 0, aspectRatio, cropRegion, 2)
                val awb = owner.getMeteringRectangles(action.awbPoints, owner.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)?.toInt() ?: 0, aspectRatio, cropRegion, 4)

                // The request fails only when all three lists are empty; one with only AE points
                // still proceeds, and AF is then skipped below.
                if (af.isEmpty() && ae.isEmpty() && awb.isEmpty()) {
                    completer.fail(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
                    return
                }

                // The previous request is torn down first: its listener is detached and its
                // pending completer fails with a cancellation, so the superseded caller is not
                // left pending.
                val autoCallback = owner.focusListener
                owner.cameraControl.sessionCallback.listeners.remove(autoCallback)

                val autoFuture = owner.focusCompleter
                if (autoFuture != null) {
                    autoFuture.fail(OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                    owner.focusCompleter = null
                }

                val manualCallback = owner.exposureListener
                owner.cameraControl.sessionCallback.listeners.remove(manualCallback)

                val manualFuture = owner.exposureCompleter
                if (manualFuture != null) {
                    manualFuture.fail(OperationCanceledException("Cancelled by another startFocusAndMetering()"))
                    owner.exposureCompleter = null
                }

                // Cancelling the old auto-cancel task stops it from firing against the request
                // being set up here.
                val resetHandle = owner.autoCancelHandle
                if (resetHandle != null) {
                    resetHandle.cancel(true)
                    owner.autoCancelHandle = null
                }

                // Stored only after the old completer was failed, so that cancellation never
                // reaches this request's own completer.
                owner.focusCompleter = completer

                val afArray = af.toTypedArray()
                val aeArray = ae.toTypedArray()
                val awbArray = awb.toTypedArray()

                val callback = owner.focusListener
                owner.cameraControl.sessionCallback.listeners.remove(callback)

                val cancelHandle = owner.autoCancelHandle
                if (cancelHandle != null) {
                    cancelHandle.cancel(true)
                    owner.autoCancelHandle = null
                }

                // The previous timeout task is cancelled too, leaving no scheduled task from an
                // older request.
                val cancelHandle2 = owner.timeoutHandle
                if (cancelHandle2 != null) {
                    cancelHandle2.cancel(true)
                    owner.timeoutHandle = null
                }

                owner.afRectangles = afArray
                owner.aeRectangles = aeArray
                owner.awbRectangles = awbArray

                // Auto focus is only triggered when there is at least one AF region.
                val time = if (afArray.isNotEmpty()) {
                    owner.isAutoFocusing = true
                    owner.isFocusCompleted = false
                    // The session config is updated before triggerAf(true), and the value it
                    // returns is what FocusTimeoutCanceller receives below.
                    val timeOut = owner.cameraControl.updateSessionConfig()
                    owner.triggerAf(true)
                    timeOut
                } else {
                    // With no AF regions, focus is marked complete up front and no AF trigger is
                    // sent.
                    owner.isAutoFocusing = false
                    owner.isFocusCompleted = true
                    val timeOut = owner.cameraControl.updateSessionConfig()
                    timeOut
                }

                owner.afState = 0

                // This is true only when getSupportedAfMode(1) returns exactly 1.
                val isContinuousAf = owner.cameraControl.getSupportedAfMode(1) == 1
                val cancelCallback = FocusTimeoutCanceller(owner, isContinuousAf, time)
                // The canceller becomes focusListener, so the next request's removal at the top of
                // this branch detaches it.
                owner.focusListener = cancelCallback
                owner.cameraControl.addCaptureResultListener(cancelCallback)

                // Both scheduled tasks receive the same sequence value; if focusSequence was 2,
                // each gets 3.
                owner.focusSequence += 1
                val timeoutLimit = owner.focusSequence

                val timeoutTask1 = FocusTimeoutTask(0, timeoutLimit, owner)
                val timeUnit = TimeUnit.MILLISECONDS
                val executorService = owner.scheduler
                // The handle is kept so a later request can cancel this timeout before it fires.
                owner.timeoutHandle = executorService.schedule(timeoutTask1, duration, timeUnit)

                // A zero or negative autoCancelDurationMillis schedules nothing, leaving
                // autoCancelHandle null as cleared above.
                if (action.autoCancelDurationMillis > 0L) {
                    val timeoutTask2 = FocusTimeoutTask(1, timeoutLimit, owner)
                    owner.autoCancelHandle = executorService.schedule(timeoutTask2, action.autoCancelDurationMillis, timeUnit)
                }
            }
            1 -> {
                val duration = this.delayMillis
                val extraEvent = this.extra as KeyEvent
                // The stored key pair, value and event are forwarded unchanged to
                // KeyEmbedderResponder.b.
                KeyEmbedderResponder.b(this.target as KeyEmbedderResponder, this.arg as KeyboardMap.KeyPair, duration, extraEvent)
            }
            2 -> {
                val config = this.extra as FlutterShellArgs
                val duration = this.delayMillis
                // The loader, shell args and value are forwarded unchanged to the static helper.
                FlutterFirebaseMessagingBackgroundExecutor.b(this.target as FlutterFirebaseMessagingBackgroundExecutor, this.arg as FlutterLoader, config, duration)
            }
            else -> {
                val target = this.target as SelfiePoseFragment
                val startColor = this.arg as String
                val endColor = this.extra as String
                val binding = target.binding
                // The non-null assertion throws NullPointerException before any color is changed
                // if version is null.
                val version = target.version!!
                val parsedSuccessColor = Color.parseColor(version.getOvalViewSuccessColor())
                (binding.avatarAnimationLeft as LottieAnimationView).setColorFilter(parsedSuccessColor)

                val binding2 = target.binding
                // Color.parseColor throws IllegalArgumentException on a malformed string, e.g. one
                // missing its leading '#'.
                val colors = intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                val ovalView = binding2.ovalCameraView as OvalCameraView
                // Animate the oval border from the start color to the end color.
                val animator = ValueAnimator.ofInt(*colors)
                // The view holds the animator before it is configured; the custom evaluator
                // replaces ofInt's default plain-integer interpolation of the packed colors.
                ovalView.colorAnimator = animator
                if (animator != null) {
                    animator.setEvaluator(ArgbEvaluator2())
                    // With the fragment constructor this is 3000 ms.
                    ovalView.colorAnimator!!.duration = this.delayMillis
                    ovalView.colorAnimator!!.addUpdateListener(OvalUpdateListener())
                    ovalView.colorAnimator!!.start()
                }
            }
        }
    }

}
