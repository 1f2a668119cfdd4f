/*
 * Robolectric tests of SelfieViewModel's face checks, one frame at a time. Each frame sets
 * landmarkPoints from a FaceMetrics and runs AutoCaptureLambda to completion with a mode: 10_000
 * for the pose steps, 0 for the auto selfie. The tests read the face status, pose state,
 * captureReady and autoSelfieTrigger that each frame leaves behind.
 */
package app.profile.viewmodel

import facemodel.CartAddTask
import facemodel.FaceMetrics
import facemodel.LocalLoadingState
import facemodel.PoseStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The guided selfie's checks, one frame's landmarks at a time, as the screen's landmark
// callback launches them.
@RunWith(RobolectricTestRunner::class)
class SelfieChecksTest {
    /**
     * Detection is marked available before any frame, so every check runs against an available
     * detector.
     */
    private val vm = SelfieViewModel(RuntimeEnvironment.getApplication()).apply {
        getDetectionState().value = LocalLoadingState(LocalLoadingState.Availability.AVAILABLE)
    }

    /**
     * Turn and tilt enter as mirrored pairs (-turn, turn and -tilt, tilt); the defaults give a
     * straight face spanning 0.3 to 0.9.
     */
    private fun face(turn: Float = 0f, tilt: Float = 0f, noseZ: Float = 0f, top: Float = 0.3f, bottom: Float = 0.9f) =
        FaceMetrics(0.8f, 0.5f, -turn, 0.2f, turn, noseZ, top, -tilt, bottom, tilt)

    private fun frame(mode: Int, face: FaceMetrics) {
        vm.landmarkPoints = face
        // runBlocking makes each frame's checks finish before the next line reads the state.
        runBlocking { AutoCaptureLambda(vm, mode).invoke(this) }
    }

    @Test
    fun poseStepsFollowTheShuffledOrderOnceTheFaceHeldStraight() {
        vm.generateOrder(4, 10_000)
        // The shuffled order never repeats a pose in two adjacent slots.
        assertTrue((1 until 4).all { vm.shuffledOrder[it] != vm.shuffledOrder[it - 1] })
        vm.currentOrder.value = PoseStatus.LEFT.name
        // Fifteen straight frames are not yet enough, so the next check reads captureReady as
        // still false.
        repeat(15) { frame(10_000, face()) }
        assertFalse(vm.captureReady)
        // The sixteenth straight frame frees the face for pose estimation.
        frame(10_000, face())
        assertEquals(PoseStatus.FACE_AVAILABLE_FOR_POSE_ESTIMATION, vm.getFaceStatus().value)
        // With LEFT current, a turn of -0.2 gives CartAddTask(false, 1), while +0.2 below gives
        // CartAddTask(true, 1).
        frame(10_000, face(turn = -0.2f))
        assertEquals(CartAddTask(false, 1), vm.getPoseState().value)
        frame(10_000, face(turn = 0.2f))
        assertEquals(CartAddTask(true, 1), vm.getPoseState().value)
    }

    @Test
    fun positionChecksAndAStraightRunForTheAutoSelfie() {
        frame(0, face(noseZ = 0.2f))
        assertEquals(PoseStatus.FACE_TOO_CLOSE, vm.getFaceStatus().value)
        frame(0, face(top = 0.1f))
        assertEquals(PoseStatus.FACE_NOT_INSIDE, vm.getFaceStatus().value)
        // A span of 0.4 to 0.55 is 0.15 high, against 0.6 by default, which reads as too far.
        frame(0, face(top = 0.4f, bottom = 0.55f))
        assertEquals(PoseStatus.FACE_TOO_FAR, vm.getFaceStatus().value)
        frame(0, face(tilt = 0.05f))
        assertEquals(PoseStatus.FACE_NOT_STRAIGHT, vm.getFaceStatus().value)
        // These fifteen frames count toward the straight run until the drifting frame below clears
        // the batch.
        repeat(15) { frame(0, face()) }
        // Drifting out wipes the batch: 16 more straight frames are needed.
        frame(0, face(top = 0.1f))
        repeat(15) { frame(0, face()) }
        // Fifteen straight frames after the reset still leave the trigger unset; only the
        // sixteenth sets it.
        assertNotEquals(true, vm.autoSelfieTrigger.value.value)
        frame(0, face())
        assertEquals(true, vm.autoSelfieTrigger.value.value)
    }
}
