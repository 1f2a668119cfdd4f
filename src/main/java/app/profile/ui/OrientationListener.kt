/*
 * Combines the latest accelerometer and magnetometer readings into the device's pitch. The pitch
 * is copied into the fragment's `scaleFactor` and recorded as a vote in the view model's `history`
 * list. Enough matching votes switch the detection state to AVAILABLE or NOT_AVAILABLE. The
 * listener keeps the newest reading of each sensor between events, so either sensor's update
 * recomputes orientation.
 */
package app.profile.ui

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import facemodel.LocalLoadingState as PoseState
import facemodel.LocalLoadingState.Availability as PoseAvailability
import java.util.Collections

class OrientationListener(
    private val fragment: SelfiePoseFragment
) : SensorEventListener {
    /**
     * Both start as zero vectors until the first event of each type arrives.
     */
    private var accelerometer = FloatArray(3)
    private var magnetometer = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Copied because the framework may reuse the event's values array.
                accelerometer = event.values.clone()
            }

            Sensor.TYPE_MAGNETIC_FIELD -> {
                magnetometer = event.values.clone()
            }

            else -> return
        }

        // `getRotationMatrix` returns false when the readings cannot give an orientation. That
        // event then produces no pitch and no vote.
        if (SensorManager.getRotationMatrix(
                rotationMatrix, inclinationMatrix,
                accelerometer, magnetometer
            )
        ) {
            SensorManager.getOrientation(rotationMatrix, orientation)
            val pitch = orientation[1]
            fragment.scaleFactor = pitch
            val history = fragment.viewModel.history
            // The window holds at most 20 votes. When it is full, the event clears it instead of
            // voting, and counting starts over.
            if (history.size < 20) {
                // Pitch is in radians, so -1.4 counts as a true vote while -1.0 or -1.6 counts as
                // false.
                if (pitch < -1.25 && pitch > -1.58) {
                    history.add(true)
                    // The true count includes the vote just added, so the 18th true vote sets
                    // AVAILABLE.
                    if (Collections.frequency(
                            history,
                            true
                        ) >= 18
                    )
                        fragment.viewModel.getDetectionState().value =
                            PoseState(PoseAvailability.AVAILABLE)
                } else {
                    // The false count is taken before adding this vote, so NOT_AVAILABLE is first
                    // set on the 19th false vote.
                    val frequency = Collections.frequency(
                        history,
                        false
                    )
                    history.add(false)
                    if (frequency >= 18)
                        fragment.viewModel.getDetectionState().value =
                            PoseState(PoseAvailability.NOT_AVAILABLE)
                    Log.d("TAG", "deviceOrientationCheck: false")
                }
            } else
                history.clear()
            Log.e(
                "SelfiePostEstimation",
                "PITCH: " + fragment.scaleFactor
            )
        }
    }
}
