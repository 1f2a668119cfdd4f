/*
 * Handles three callbacks for the selfie pose fragment: permission results, camera frames and face
 * landmark results. Once every permission is granted, an `AdapterElement` is registered as a
 * listener on the camera provider and runs on the main executor. Each analyzed frame posts a
 * preview-bitmap copy to the detector, but only while detection availability is in its first two
 * states. Landmark results with a face store selected points in the view model and start
 * auto-capture. Results with no face mark the face as not found on the UI thread.
 */
package app.profile.ui

import androidx.camera.core.ImageAnalysis.Analyzer as ResultCallback
import androidx.camera.core.ImageProxy as ImageAnalysisProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat as ContextExecutors
import androidx.lifecycle.viewModelScope
import app.amani.helpers.AppPreferences
import app.permission.PermissionCallback
import app.dispatch5.TaskRunner as AdapterElement
import facemodel.FaceMetrics
import kotlinx.coroutines.launch
import app.profile.viewmodel.AutoCaptureLambda
import app.ui.snackbar.PoseSnackbar
import face.landmark.LandmarkCallback
import result.FaceMeshResult
import android.graphics.Color
import android.content.res.ColorStateList
import android.util.Log

class SelfieCallbacks(private val fragment: SelfiePoseFragment) : ResultCallback, PermissionCallback, LandmarkCallback {
    override fun onPermissionsResult(result: Any?) {
        // The result is cast to a map of permission name to granted flag, and a single false
        // denies. An empty map counts as granted.
        val permissionsResult = result as Map<String, Boolean>
        var isPermissionGranted = true
        for (perm in permissionsResult.entries) {
            if (!perm.value) {
                isPermissionGranted = false
                break
            }
        }
        if (!isPermissionGranted) {
            // On denial the fragment pops itself and the camera listener is never registered.
            fragment.popBackStackIfNeeded()
            return
        }
        val proxy = ProcessCameraProvider.getInstance(fragment.requireContext())
        val fragmentAdapter = AdapterElement(22, fragment, proxy)
        val binder = ContextExecutors.getMainExecutor(fragment.requireContext())
        proxy.addListener(fragmentAdapter, binder)
    }

    override fun onFaceLandmarks(result: Any?) {
        val results = result as FaceMeshResult
        // Only the first detected face is used.
        if (results.faces.size != 0) {
            Log.d(
                "SelfiePostEstimation",
                "initFaceMeshDetection: 152: " + results.faces[0].points[152].z
            )
            Log.d(
                "SelfiePostEstimation",
                "initFaceMeshDetection: 199: " + results.faces[0].points[199].z
            )
            Log.d(
                "SelfiePostEstimation",
                "initFaceMeshDetection: 175: " + results.faces[0].points[175].z
            )
            // Each value is a fixed landmark index and axis from the first face's points, so the
            // mesh must contain at least 353 points or indexing throws.
            fragment.viewModel.landmarkPoints = FaceMetrics(
                results.faces[0].points[352].x,
                results.faces[0].points[352].y,
                results.faces[0].points[352].z,
                results.faces[0].points[123].x,
                results.faces[0].points[123].z,
                results.faces[0].points[168].z,
                results.faces[0].points[10].y,
                results.faces[0].points[168].z,
                results.faces[0].points[152].y,
                results.faces[0].points[164].z,
            )
            // Auto-capture runs in the view model's scope and receives the fragment's current pose
            // count.
            fragment.viewModel.scope.launch(block = AutoCaptureLambda(fragment.viewModel, fragment.timeoutMs))
        } else {
            // The status change is posted to the UI thread instead of being set directly from this
            // callback.
            fragment.requireActivity().runOnUiThread(SelfieRunnable(fragment, 0))
        }
    }

    override fun analyze(imageProxy: ImageAnalysisProxy) {
        try {
            // Grab a preview frame only while in the first two availability states
            val ordinal = fragment.viewModel.getDetectionState().value!!.status.ordinal
            // Any later availability state skips the bitmap copy for this frame.
            if (ordinal == 0 || ordinal == 1) {
                fragment.requireActivity().runOnUiThread(SelfieRunnable(fragment, 2))
            }
        } catch (e: java.lang.Exception) {
            // Any failure sends the user back and shows the configured camera-not-found message.
            // This includes a null `detectionState` value hit by the `!!` above.
            e.printStackTrace()
            fragment.popBackStackIfNeeded()
            // Snackbar or config failures are swallowed, so the frame below is still closed.
            try {
                val snackbar =
                    PoseSnackbar.make(
                        fragment.binding.rootLayout,
                        AppPreferences.getGeneralConfigs(fragment.requireContext())!!.cameraNotFoundError
                    )
                val color = ColorStateList.valueOf(
                    Color.parseColor(
                        AppPreferences.getGeneralConfigs(fragment.requireContext())!!
                            .primaryButtonBackgroundColor
                    )
                )
                // The snackbar is tinted with the configured primary button colour, which must be
                // a string that `Color.parseColor` accepts.
                snackbar.view.setBackgroundTintList(color)
                snackbar.show()
            } catch (e2: java.lang.Exception) {
            }
        }
        // Reached on every path, success or failure, so each frame is closed exactly once.
        imageProxy.close()
    }
}
