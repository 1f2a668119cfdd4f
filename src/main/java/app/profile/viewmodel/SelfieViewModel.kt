/*
 * Holds the shared state for the selfie and head-pose flow: the latest landmarks, the straightness
 * counters, the readiness flags, a random direction order, and LiveData channels for face status,
 * feedback and per-step pose results. checkFacePosition judges distance and framing.
 * checkFaceStraight turns 16 straight samples into a readiness decision, and resetStraightCount
 * and resetSession roll that progress back. landmarkPoints is lateinit, so it must be assigned
 * before either check runs. generateOrder builds the direction sequence and seeds currentOrder
 * with its first entry.
 */
package app.profile.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import events.SingleLiveEvent
import facemodel.CartAddTask
import facemodel.FaceMetrics
import facemodel.LocalDataEntry
import facemodel.LocalLoadingState
import facemodel.PoseStatus
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import pose.HeadDirection

class SelfieViewModel(application: Application) : AndroidViewModel(application) {
    fun getFeedbackState(): MutableLiveData<LocalDataEntry> = feedbackState.value
    /**
     * Runs on Dispatchers.Main, so work launched here may set LiveData values directly.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    fun getPoseState(): MutableLiveData<CartAddTask?> = poseState.value

    fun getDetectionState(): MutableLiveData<LocalLoadingState> = detectionState.value

    fun getFaceStatus(): MutableLiveData<PoseStatus> = faceStatus.value


    val isCheckingEnabled: MutableLiveData<Boolean> = MutableLiveData(true)

    fun getCaptureTrigger(): SingleLiveEvent<Boolean> = captureTrigger.value

    /**
     * The pool for generateOrder. Its entries are PoseStatus names, so they match the string
     * comparison against currentOrder.
     */
    val directions: ArrayList<String> = arrayListOf(PoseStatus.LEFT.name, PoseStatus.RIGHT.name, PoseStatus.DOWN.name, PoseStatus.UP.name)
    val shuffledOrder = ArrayList<String>()
    val history = ArrayList<Boolean>()
    var frameCount = 0
    /**
     * straightCount grows with every full batch and is zeroed only by resetStraightCount.
     */
    var straightCount = 0

    var captureReady: Boolean = false
    lateinit var landmarkPoints: FaceMetrics

    /**
     * Adds one sample per call, and only when the face reads as straight and the list holds fewer
     * than 16 entries. A non-straight reading adds nothing, so a full list needs 16 straight
     * frames since the last clear, not necessarily in a row. Once full, the true entries are added
     * to straightCount, and readiness needs at least 14. For example, 16 straight samples on a
     * fresh count give 16, which sets captureReady in mode 10_000 or isStraightForAutoSelfie in
     * mode 0.
     */
    fun checkFaceStraight(captureMode: Int) {
        if (straightResults.size <= 15) {
            if (!HeadDirection.isHeadLeft(landmarkPoints) &&
                !HeadDirection.isHeadRight(landmarkPoints) &&
                !HeadDirection.isHeadUp(landmarkPoints) &&
                !HeadDirection.isHeadDown(landmarkPoints)) {
                Log.d("TAG", "straightChecker: Face is straight")
                straightResults.add(true)
            } else {
                // FACE_NOT_STRAIGHT is posted only in mode 0. In pose mode the face status stays
                // as checkFacePosition set it.
                if (captureMode ==0)
                getFaceStatus().value = PoseStatus.FACE_NOT_STRAIGHT
                Log.d("TAG", "straightChecker: Face is not straight")
            }
        }

        Log.d("TAG", "straightChecker:straightListAtCurrentOrder.size:  ${straightResults.size}")

        if (straightResults.size == 16) {
            for (r in 0..15) {
                val accuracy = straightResults[r]
                if (accuracy) straightCount++
            }

            when (captureMode) {
                10_000 -> captureReady = straightCount >= 14 // capture ready for getting faceMetrics
                0 -> isStraightForAutoSelfie = straightCount >= 14
            }

            // Clearing starts the next batch, while straightCount is kept.
            straightResults.clear()
        }
    }


    /**
     * The checks run in a fixed order: too close, outside the bounds, then too far. Each failure
     * posts its own status and returns false, and success posts an available status and returns
     * true. Closeness wins: noseZ -0.15 gives FACE_TOO_CLOSE even when the face is out of bounds.
     */
    fun checkFacePosition(captureMode: Int): Boolean {

        val noseZ = landmarkPoints.noseZ
        val rightX = landmarkPoints.rightX
        val rightY = landmarkPoints.rightY
        val rightZ = landmarkPoints.rightZ
        val leftX = landmarkPoints.leftX
        val leftZ = landmarkPoints.leftZ
        val topY = landmarkPoints.topY
        val topZ = landmarkPoints.topZ
        val bottomY = landmarkPoints.bottomY
        val bottomZ = landmarkPoints.bottomZ

        var isHeadInside = false

        // When any of the four bound coordinates is null, the bounds test is skipped, isHeadInside
        // stays false and the result is FACE_NOT_INSIDE.
        if (rightX == null || leftX == null || topY == null || bottomY == null) {
        } else {
            Log.d("TAG", "landmarks.rightX: $rightX")
            Log.d("TAG", "landmarks.rightY: $rightY")
            Log.d("Z_POINTS", "landmarks.rightZ: $rightZ")
            Log.d("LEFT", "landmarks.leftX: $leftX")
            Log.d("Z_POINTS", "landmarks.left: $leftZ")
            Log.d("TAG", "landmarks.noseZ: $noseZ")
            Log.d("TAG", "landmarks.topY: $topY")
            Log.d("TAG", "landmarks.bottomY: $bottomY")
            Log.d("TOP_BOTTOM", "topZ: $topZ")
            Log.d("TOP_BOTTOM", "bottomZ: $bottomZ")
            /*-------------------
            check If the face is within the camera view
-------------------* */

            isHeadInside =
                rightX!! < 0.95f && leftX!! > 0.12f && topY!! > 0.2f && bottomY!! < 0.95f

            // Example: rightX 0.9, leftX 0.2, topY 0.3 and bottomY 0.9 pass all four bounds.
            if (isHeadInside) {
                Log.d("TAG", "isHeadInside: You are inside of the area")
            } else {
                Log.d("TAG", "isHeadInside: You are NOT inside of the area")
            }

        }


        when {

            noseZ != null && abs(noseZ) > 0.12f -> {
                getFaceStatus().value = PoseStatus.FACE_TOO_CLOSE
                Log.d("TAG", "Face position: FACE_TOO_CLOSE")
                return false
            }

            !isHeadInside -> {
                getFaceStatus().value =
                    PoseStatus.FACE_NOT_INSIDE
                Log.d("TAG", "Face position: FACE_NOT_INSIDE")
                return false
            }

            // The face counts as too far when its vertical span is under 0.2. For example, topY
            // 0.4 and bottomY 0.55 give 0.15, which yields FACE_TOO_FAR. This check is skipped
            // when noseZ is null.
            landmarkPoints.noseZ != null && Math.abs(topY!! - bottomY!!) < 0.2f -> {
                getFaceStatus().value =
                    PoseStatus.FACE_TOO_FAR
                Log.d("TAG", "Face position: FACE_TOO_FAR")
                return false
            }

            else -> {
                // Mode 0 reports availability for auto selfie, and any other mode reports
                // availability for pose estimation.
                getFaceStatus().value =
                    if (captureMode == 0) PoseStatus.FACE_AVAILABLE_FOR_AUTO_SELFIE else PoseStatus.FACE_AVAILABLE_FOR_POSE_ESTIMATION
                Log.d("TAG", "Face position: FACE_AVAILABLE")
                return true
            }
        }
    }

    /**
     * Called when a frame fails the position check. It drops partial samples and readiness but
     * leaves isStraightForAutoSelfie as it is.
     */
    fun resetStraightCount() {
        straightCount = 0
        straightResults.clear()
        captureReady = false
    }

    /**
     * Restores the flags for a new attempt and sets stepCount back to 1. straightResults,
     * straightCount and shuffledOrder are left untouched.
     */
    fun resetSession() {
        autoSelfieTrigger.value.value = false
        getCaptureTrigger().value = false
        isCheckingEnabled.value = true
        isStraightForAutoSelfie = false
        captureReady = false
        stepCount = 1
        getPoseState().value = null
    }

    /**
     * Only mode 10_000 builds an order, and size must be at least 1 because shuffledOrder[0] is
     * read at the end. Each pick is random. If a pick repeats the previous entry, it is replaced
     * by a random different direction, so no two neighbours are equal. For example, LEFT, LEFT
     * becomes LEFT followed by RIGHT, DOWN or UP.
     */
    fun generateOrder(size: Int, captureMode: Int) {

        when (captureMode) {
            10_000 -> {

                if (shuffledOrder.isNotEmpty()) {
                    shuffledOrder.clear()
                }

                for (i in 0 until size) {

                    val nextIndex = (0 until directions.size).random()
                    shuffledOrder.add(directions[nextIndex])

                    if (shuffledOrder.size != 1) {
                        val previousElement = shuffledOrder[i]
                        val afterElement = shuffledOrder[i - 1]

                        if (previousElement == afterElement) {
                            shuffledOrder[i] =
                                directions[(0 until directions.size).minus(nextIndex).random()]
                        }
                    }
                }
                // set first element of shuffledOrderForRound to ViewModel -> currentOrderForRound
                currentOrder.value = shuffledOrder[0]
            }

            else -> {}
        }

    }

    var retryCount = 0
    var currentAttempt = 0
    val straightResults: ArrayList<Boolean> = ArrayList()

    /**
     * Each lazy holder creates its LiveData on first access through its getter or .value.
     */
    val autoSelfieTrigger: Lazy<SingleLiveEvent<Boolean>> = lazy { SingleLiveEvent<Boolean>() }
    var isStraightForAutoSelfie: Boolean = false
    private val poseState: Lazy<MutableLiveData<CartAddTask?>> = lazy { MutableLiveData<CartAddTask?>() }
    private val captureTrigger = lazy { SingleLiveEvent<Boolean>() }

    private val feedbackState: Lazy<MutableLiveData<LocalDataEntry>> = lazy { MutableLiveData<LocalDataEntry>() }

    private val faceStatus: Lazy<MutableLiveData<PoseStatus>> = lazy { MutableLiveData<PoseStatus>() }
    private val detectionState = lazy { MutableLiveData<LocalLoadingState>() }
    val hintState = lazy { MutableLiveData(false) }

    /**
     * Holds the direction name being asked for; AutoCaptureLambda compares it as a string against
     * PoseStatus names.
     */
    val currentOrder = MutableLiveData(String())
    val isProcessing = MutableLiveData(false)
    /**
     * The step number attached to each CartAddTask; resetSession sets it back to 1.
     */
    var stepCount: Int = 1
}
