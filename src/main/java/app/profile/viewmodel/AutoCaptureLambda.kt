/*
 * Runs one frame of face-check logic against SelfieViewModel and is meant to be launched as a
 * suspend block with a CoroutineScope. It reads the view model's detection state. While checking
 * is enabled, it runs the position check and then the straightness check, and these fill the view
 * model's sampling counters. In mode 0 a steady, straight face fires autoSelfieTrigger. In mode
 * 10_000 a ready face is compared against currentOrder, and the verdict for the current step is
 * posted to pose state. All state lives in the view model, so successive calls build on each
 * other's counters.
 */
package app.profile.viewmodel

import android.util.Log
import facemodel.CartAddTask
import facemodel.LocalDataEntry
import facemodel.LocalLoadingState
import facemodel.PoseStatus
import kotlinx.coroutines.CoroutineScope
import pose.HeadDirection

/**
 * captureMode selects the branch: 0 for auto selfie and 10_000 for the direction check. Any other
 * value only reads detection state and does nothing else.
 */
class AutoCaptureLambda(
    val viewModel: SelfieViewModel,
    val captureMode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Requires getDetectionState() to hold a value, because it is read with !!. Only statuses with
     * ordinal 0 or 1 go on; all others return without touching any state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val detectionState: LocalLoadingState =
            vm.getDetectionState().value!!

        when (detectionState.status.ordinal) {
            0, 1 -> {
                if (vm.isCheckingEnabled.value == true) {

                    // ============================================================
                    //  captureMode == 0  →  auto selfie capture trigger
                    // ============================================================
                    if (captureMode == 0) {
                        // Position must pass before straightness is sampled. A failed position
                        // wipes the partial straightness batch and readiness through
                        // resetStraightCount, so a face that drifts out of bounds has to restart
                        // its 16-sample run.
                        if (vm.checkFacePosition(captureMode)) {

                            vm.checkFaceStraight(captureMode)

                        } else {
                            vm.resetStraightCount()
                        }

                        // trigger auto selfie capture
                        Log.d("TAG", "processAutoSelfie: started ")
                        Log.d("TAG", "isStraightForAutoSelfieCapture: ${vm.isStraightForAutoSelfie}")
                        // isStraightForAutoSelfie is cleared only by resetSession, not by
                        // resetStraightCount. Once it is set, every later frame that reaches this
                        // branch sets the trigger to true again.
                        if (vm.isStraightForAutoSelfie) {
                            vm.autoSelfieTrigger.value.value = true
                        }
                    }

                    // ============================================================
                    //  captureMode == 10000  →  pose estimation / direction check
                    // ============================================================
                    else if (captureMode == 10_000) {

                        // The step number is read before the checks, so each CartAddTask posted
                        // below carries the step being judged in this frame.
                        val currentOrderIndex = vm.stepCount


                        if (vm.checkFacePosition(captureMode)) {

                            vm.checkFaceStraight(captureMode)

                        } else {
                            vm.resetStraightCount()
                        }


                        val order = vm

                        // captureReady can be true here only if this frame passed
                        // checkFacePosition, because a failed position calls resetStraightCount,
                        // which clears it.
                        if (order.captureReady) {

                            // user is steady and ready → notify UI
                            order.getFaceStatus().value =
                                PoseStatus.FACE_AVAILABLE_FOR_POSE_ESTIMATION

                            // Feedback is first posted as (true, currentOrder). It stays that way
                            // when no head direction is detected, because each else branch below
                            // returns before the closing (false, …) update.
                            order.getFeedbackState().value =
                                LocalDataEntry(true, order.currentOrder.value!!)

                            // Each branch below posts CartAddTask(true, step) only when the
                            // detected direction matches the requested one; any other detected
                            // direction posts false. The HeadDirection checks are tried in order
                            // and the first true one wins. A currentOrder that names none of the
                            // four directions changes nothing further.
                            Log.d("CURRENT ORDER", "Current order is ready!")

                            // ======================================================
                            //  We detect direction based On current order
                            // ======================================================
                            when (order.currentOrder.value!!) {

                                // -------------------- UP --------------------
                                PoseStatus.UP.name -> {
                                    // Example: with order UP and landmarks that read as both up
                                    // and left, isHeadUp is tested first, so the step is marked
                                    // true.
                                    when {
                                        HeadDirection.isHeadUp(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(true, currentOrderIndex)

                                        HeadDirection.isHeadDown(order.landmarkPoints)    ||
                                                HeadDirection.isHeadRight(order.landmarkPoints) ||
                                                HeadDirection.isHeadLeft(order.landmarkPoints)          ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        else -> return
                                    }
                                    // Reached only after some direction was detected; it flips
                                    // feedback back to false for the same order.
                                    order.getFeedbackState().value =
                                        LocalDataEntry(false, order.currentOrder.value!!)
                                }

                                // -------------------- DOWN --------------------
                                PoseStatus.DOWN.name -> {
                                    // Example: with order DOWN and a head that reads as right, the
                                    // result is CartAddTask(false, step), followed by feedback
                                    // false.
                                    when {
                                        HeadDirection.isHeadUp(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        HeadDirection.isHeadDown(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(true, currentOrderIndex)

                                        HeadDirection.isHeadRight(order.landmarkPoints)    ||
                                                HeadDirection.isHeadLeft(order.landmarkPoints)          ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        else -> return
                                    }
                                    order.getFeedbackState().value =
                                        LocalDataEntry(false, order.currentOrder.value!!)
                                }

                                // -------------------- RIGHT --------------------
                                PoseStatus.RIGHT.name -> {
                                    when {
                                        HeadDirection.isHeadUp(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        HeadDirection.isHeadDown(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        HeadDirection.isHeadRight(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(true, currentOrderIndex)

                                        HeadDirection.isHeadLeft(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        else -> return
                                    }
                                    order.getFeedbackState().value =
                                        LocalDataEntry(false, order.currentOrder.value!!)
                                }

                                // -------------------- LEFT --------------------
                                PoseStatus.LEFT.name -> {
                                    when {
                                        HeadDirection.isHeadUp(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        HeadDirection.isHeadDown(order.landmarkPoints)    ||
                                                HeadDirection.isHeadRight(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(false, currentOrderIndex)

                                        HeadDirection.isHeadLeft(order.landmarkPoints) ->
                                            order.getPoseState().value =
                                                CartAddTask(true, currentOrderIndex)

                                        else -> return
                                    }
                                    order.getFeedbackState().value =
                                        LocalDataEntry(false, order.currentOrder.value!!)
                                }
                            }
                        }
                    }
                }
            }

            else -> { /* ignore */ }
        }
    }
}
