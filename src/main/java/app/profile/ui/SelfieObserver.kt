/*
 * Reacts to LiveData updates on the selfie pose screen, with one class serving several roles
 * chosen by kind. Kind 0 handles capture events, 1 pose state, 2 and 4 completion flags, 3
 * face-position status, and any other kind handles order-step results. Each branch casts the
 * incoming value to the type its role expects and then drives the owning fragment directly: its
 * binding views, view-model LiveData, sensor listener and camera. The order branch issues shuffled
 * pose steps until stepCount reaches SelfiePoseFragment.selfieType and then sets the capture
 * trigger. The completion branches remove the fragment's observers, release the camera and play
 * the success animation.
 */
package app.profile.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat as DrawableLoader
import com.meltenia.R
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import facemodel.CartAddTask as OrderEvent
import facemodel.LocalDataEntry as CaptureEvent
import facemodel.LocalLoadingState as PoseState
import facemodel.PoseStatus

/**
 * kind must match the LiveData this observer is attached to, because every branch casts value with
 * as, and a mismatched or null value throws.
 */
class SelfieObserver(
        val owner: SelfiePoseFragment, val kind: Int
) : Observer<Any?> {

        /**
         * LiveData calls this on the main thread, so the runOnUiThread blocks below run
         * immediately rather than being deferred.
         */
        override fun onChanged(value: Any?) {
                val fragment = owner

                when (kind) {
                        0 -> {
                                val captureEvent = value as CaptureEvent
                                    // A ready event resets the oval to the start colour and takes
                                    // a preview bitmap only if none is cached, so the first
                                    // capture is kept.
                                    if (captureEvent.isShown) {
                                        OvalCameraView.setOvalColor(fragment.ovalStartColor)
                                        if (fragment.bitmap == null) {
                                            fragment.bitmap = fragment.binding.previewView.bitmap
                                        }

                                        fragment.requireActivity().runOnUiThread {
                                            fragment.onCaptureReady(captureEvent)
                                        }
                                    }else{
                                        // An event that is not ready only marks the view model as
                                        // still processing.
                                        fragment.viewModel.isProcessing.value = true
                                    }
                                }

                        1 -> {
                            // The status is matched by ordinal, so reordering the constants of its
                            // enum changes which branch runs.
                            val poseState = value as PoseState

                                // ordinals 0 and 1 mean the device orientation is usable, 2 means it is not
                                when (poseState.status.ordinal) {
                                    0, 1 -> {
                                        // With a usable orientation, the hint is hidden and a
                                        // kind-3 observer is attached to the face status, so
                                        // face-position hints begin only after orientation is
                                        // usable.
                                        fragment.binding.instructionText.visibility = View.INVISIBLE
                                        Log.d(
                                            "SelfiePostEstimation",
                                            "deviceOrientation: AVAILABLE "
                                        )

                                        //Device Orientation is available
                                        fragment.viewModel.getFaceStatus().observe(fragment, SelfieObserver(fragment, 3))
                                    }

                                    2 -> {
                                        // version must be non-null here, or the !! throws; this
                                        // branch has no resource fallback, unlike the face hints.
                                        fragment.binding.instructionText.text =
                                            fragment.version!!.keepStraightText
                                        fragment.binding.instructionText.visibility = View.VISIBLE
                                        Log.d(
                                            "SelfiePostEstimation",
                                            "deviceOrientation: NOT_AVAILABLE "
                                        )
                                    }
                                }
                            }

                        2 -> {
                            val ready = value as Boolean
                            // A true value finishes the auto-selfie flow: it caches a bitmap if
                            // one is absent, hides the hint, stops sensor updates, colours the
                            // oval, removes the pose-flow observers, clears readyState and unbinds
                            // the camera. A false value does nothing.
                            if (ready) {
                                if (fragment.bitmap == null) {
                                    fragment.bitmap = fragment.binding.previewView.bitmap
                                }
                                fragment.binding.instructionText.visibility = View.GONE
                                fragment.getSensorManager().unregisterListener(fragment.sensorListener)
                                Log.e("SelfiePostEstimation", "Auto Selfie is executed ")

                                fragment.requireActivity().runOnUiThread {
                                    fragment.setOvalStartColored(
                                        fragment.ovalStartColor, fragment.ovalSuccessColor
                                    )
                                }
                                // removeObservers(fragment) drops every observer this fragment
                                // registered on that LiveData, so later emissions on it no longer
                                // reach this class.
                                fragment.viewModel.getPoseState().removeObservers(fragment)
                                fragment.viewModel.getDetectionState().removeObservers(fragment)
                                fragment.viewModel.getCaptureTrigger().removeObservers(fragment)
                                fragment.viewModel.currentOrder.removeObservers(fragment)
                                fragment.viewModel.getCaptureTrigger().removeObservers(fragment)
                                fragment.viewModel.getPoseState().removeObservers(fragment)
                                fragment.viewModel.isCheckingEnabled.value = false
                                fragment.unbindCamera()
                                //Success animation
                                if(fragment.binding.avatarAnimationLeft.visibility!=View.VISIBLE) {
                                    // The animation is skipped when the completed view is already
                                    // visible, so a repeated completion signal does not replay it.
                                    fragment.playRotationAnimation()
                                }
                            }
                        }

                        3-> {
                         val detectionState =   value as PoseStatus
                         // Statuses are compared by name as strings. FACE_TOO_CLOSE has an empty
                         // branch, and statuses not listed change nothing, so the hint keeps
                         // whatever text and visibility the previous status left.
                         when(detectionState.name) {
                             PoseStatus.FACE_TOO_FAR.name -> {

                                 // The version's text is used first, and the string resource is
                                 // the fallback when that text is null; version itself must still
                                 // be non-null.
                                 fragment.binding.instructionText.text = fragment.version!!.faceIsTooFarText
                                     ?: fragment.resources.getString(R.string.face_is_too_far)
                                 fragment.binding.instructionText.visibility = View.VISIBLE
                             }

                             PoseStatus.FACE_TOO_CLOSE.name -> {
                             }

                             PoseStatus.FACE_NOT_INSIDE.name -> {
                                 fragment.binding.instructionText.text = fragment.version!!.faceNotInsideText
                                     ?: fragment.resources.getString(R.string.face_not_inside)
                                 fragment.binding.instructionText.visibility = View.VISIBLE
                                 // firstLaunch limits the error colour and resetCapture to once
                                 // per run of FACE_NOT_INSIDE statuses. Within this class, only
                                 // FACE_AVAILABLE_FOR_AUTO_SELFIE or
                                 // FACE_AVAILABLE_FOR_POSE_ESTIMATION set it back to true. For
                                 // example, NOT_INSIDE, NOT_INSIDE, AUTO_SELFIE, NOT_INSIDE calls
                                 // resetCapture twice, assuming firstLaunch starts true.
                                 if (fragment.firstLaunch) {
                                 fragment.firstLaunch=false
                                     OvalCameraView.setOvalColor(fragment.ovalErrorColor)
                                     fragment.resetCapture()
                                 }
                             }

                             PoseStatus.FACE_AVAILABLE_FOR_AUTO_SELFIE.name -> {
                                 fragment.binding.instructionText.text=fragment.version!!.holdStableText?:fragment.resources.getString(R.string.hold_stable_text)

                                 fragment.firstLaunch=true
                                 fragment.binding.instructionText.visibility = View.VISIBLE
                             }

                             PoseStatus.FACE_NOT_STRAIGHT.name -> {
                                 fragment.binding.instructionText.text =
                                     fragment.version!!.faceNotStraightText
                                         ?: fragment.resources.getString(R.string.face_not_straight)
                                 fragment.binding.instructionText.visibility = View.VISIBLE
                             }
                             PoseStatus.FACE_AVAILABLE_FOR_POSE_ESTIMATION.name -> {
                                 fragment.binding.instructionText.visibility = View.INVISIBLE
                                 fragment.firstLaunch=true
                             }
                         }
                        }

                        4 -> {
                                val B=value as Boolean
                                // A true value finishes the flow as kind 2 does, but it also hides
                                // the face image and animation view and closes the permission
                                // helper, and it takes no bitmap.
                                if (B) {
                                    fragment.binding.instructionText.visibility = View.GONE
                                    fragment.binding.iconMarker.visibility = View.INVISIBLE
                                    fragment.binding.avatarAnimation.visibility = View.INVISIBLE
                                    fragment.requireActivity().runOnUiThread {
                                        fragment.setOvalStartColored(
                                            fragment.ovalStartColor, fragment.ovalSuccessColor
                                        )
                                    }

                                    fragment.viewModel.getPoseState().removeObservers(fragment)
                                    fragment.viewModel.getDetectionState().removeObservers(fragment)
                                    fragment.viewModel.getCaptureTrigger().removeObservers(fragment)
                                    fragment.viewModel.currentOrder.removeObservers(fragment)
                                    fragment.viewModel.getCaptureTrigger().removeObservers(fragment)
                                    fragment.viewModel.getPoseState().removeObservers(fragment)
                                    fragment.viewModel.isCheckingEnabled.value = false
                                    fragment.getSensorManager().unregisterListener(fragment.sensorListener)
                                    fragment.permissionHelper?.close()
                                    // Nulling the helper after close means a second true value
                                    // skips the close call.
                                    fragment.permissionHelper = null
                                    fragment.unbindCamera()
                                    //Success animation
                                    if (fragment.binding.avatarAnimationLeft.visibility!=View.VISIBLE) {
                                        fragment.playRotationAnimation()
                                    }
                                }
                        }

                        else -> {
                                // Any kind other than 0 to 4 treats value as a nullable
                                // OrderEvent. The body runs only while pose state holds a value,
                                // and there the event is dereferenced with !!, so a null event
                                // throws.
                                val event = value as OrderEvent?

                                if (fragment.viewModel.getPoseState().value != null) {
                                        Log.d(
                                                "TagLiveData",
                                                event!!.step.toString() + "Requested Order Number: " + SelfiePoseFragment.selfieType + "Current Order Number: " + fragment.viewModel.stepCount.toString()
                                        )
                                        if (event.isSuccess) {
                                                // Start a 150ms one-shot vibration
                                                (fragment.requireActivity()
                                                        .getSystemService(Context.VIBRATOR_SERVICE)
                                                    as Vibrator).vibrate(
                                                    VibrationEffect.createOneShot(


                                                            150, VibrationEffect.DEFAULT_AMPLITUDE
                                                    )
                                            )


                                                // stepCount is both the index of the next shuffled
                                                // step and the number of steps already issued. For
                                                // example, with selfieType 3, successes at stepCount
                                                // 0, 1 and 2 publish shuffledOrder entries 0, 1 and
                                                // 2 and raise stepCount to 3. The next success finds
                                                // 3 < 3 false and sets the capture trigger instead.
                                                val stepCount = fragment.viewModel.stepCount

                                                if (stepCount < SelfiePoseFragment.selfieType) {
                                                        fragment.viewModel.currentOrder.value =
                                                                fragment.viewModel.shuffledOrder.get(
                                                                        stepCount
                                                                )
                                                        // The increment comes after the read, so the next
                                                        // success picks the following entry.
                                                        fragment.viewModel.stepCount++

                                                        val drawable = DrawableLoader.getDrawable(fragment.requireContext(), R.drawable.drawable_turn_left)
                                                        // Every new step shows the turn-left drawable, hides
                                                        // the face image, marks processing and resets the
                                                        // straight counter, whichever pose the shuffled
                                                        // entry asks for.
                                                        fragment.binding.avatarAnimation.setImageDrawable(drawable)
                                                        fragment.binding.iconMarker.setVisibility(
                                                                View.INVISIBLE
                                                        )
                                                        fragment.viewModel.isProcessing.value = true
                                                        fragment.viewModel.resetStraightCount()
                                                } else {

                                                        fragment.viewModel.getCaptureTrigger().value = true
                                                }
                                        } else {
                                                (fragment.requireActivity()
                                                        .getSystemService(Context.VIBRATOR_SERVICE)
                                                    as Vibrator).vibrate(
                                                    VibrationEffect.createOneShot(
                                                            300, VibrationEffect.DEFAULT_AMPLITUDE
                                                    )
                                            )
                                            // A failed step vibrates for twice as long as a
                                            // success, turns the oval to the error colour, clears
                                            // readyState and shows the alert dialog, and stepCount
                                            // is left unchanged.
                                            OvalCameraView.setOvalColor(fragment.ovalErrorColor)
                                            fragment.viewModel.isCheckingEnabled.value=false
                                            fragment.showAlertDialog()

                                        }
                                }
                        }
                }
        }
}
