/*
 * Runs one of three setup or teardown steps for a DocumentCropFragment against its host activity,
 * chosen by the branch number fixed at construction. Branch 0 writes null under a key made of the
 * version type and the customer id. Branch 2 styles the camera views, sets the host's status text,
 * wires the capture button and then schedules branch 1. Branch 1 creates the camera controller and
 * attaches a CallbackDispatcher to it, so the controller exists only after the views are styled.
 */
package app.camera

import android.app.Activity
import android.graphics.Color
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.amani.helpers.AppPreferences
import app.amani.helpers.runIfAttached
import app.tasks2.CallbackDispatcher
import app.zentabex.ClickHandler
import app.wrap.TaggedHolder
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity

class CropperSetupLambda(
    private val fragment: DocumentCropFragment,
    private val branch: Int
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        when (branch) {
            0 -> {
                // onDestroy lambda
                val type = fragment.version!!.type + AppPreferences.getCustomerDetail(activity)!!.getId()
                // The key is the version type with the customer id appended; for example, type
                // "ID" and id "42" give "ID42".
                TaggedHolder(activity).putEncryptedString(type, null)
            }
            2 -> {
                // setupViews lambda
                fragment.binding!!.rootLayout.setBackgroundColor(Color.parseColor(AppPreferences.getBackgroundColor(activity)))

                // Only one of the two host activities can match. The failed cast throws
                // ClassCastException, which is swallowed so that the other cast still gets its
                // turn.
                try {
                    (activity as KYCStepsActivity).setStatusText(fragment.version!!.title)
                } catch (e: Exception) {}

                try {
                    (activity as NFCScanActivity).setStatusText(fragment.version!!.title)
                } catch (e: Exception) {}

                fragment.binding!!.cropperView.setBackgroundColor(Color.TRANSPARENT)
                fragment.binding!!.captureButton.setImageResource(R.drawable.capture_image)
                fragment.binding!!.captureButton.setColorFilter(
                    Color.parseColor(AppPreferences.getGeneralConfigs(activity)!!.getPrimaryButtonBackgroundColor())
                )
                fragment.binding!!.captureButton.setOnClickListener(ClickHandler(fragment,
                    10
                ))
                // The controller setup is queued only from here, so it always follows the view
                // styling above and never runs on its own in setupViews.
                fragment.runIfAttached(CropperSetupLambda(fragment,
                    1
                ))
                // The button becomes clickable and isProcessing is cleared only after the click
                // listener is in place. Because isProcessing is @Volatile, this write is seen by
                // reads on any other thread.
                fragment.binding!!.captureButton.isClickable = true
                fragment.isProcessing = false
            }
            1 -> {
                // runIfAttached lambda — cameraController setup
                fragment.cameraController = ProcessCameraProvider.getInstance(activity)
                // FIT_START scales the preview to fit inside the view and aligns it to the start
                // edge instead of centring it.
                fragment.binding!!.previewView.scaleType = PreviewView.ScaleType.FIT_START
                fragment.cameraController!!.addListener(CallbackDispatcher(7, fragment, activity), ContextCompat.getMainExecutor(activity))
            }
        }
    }
}
