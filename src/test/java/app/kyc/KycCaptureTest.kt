/*
 * Drives KYCStepsActivity under Robolectric from its rules list into a bill capture step, then
 * checks what the server receives and how the activity finishes. startOnRules must run first: it
 * posts the company config and waits for the rules screen. uploadPdf then taps the bill row, picks
 * the second version and returns a PDF file through the picker result. The tests share the
 * inherited server and the kyc controller, and stopping kyc and calling startKyc again gives a
 * fresh screen that loads the server's current state. The last test uses the camera shadows
 * instead, and takes a still through the crop and confirm screens.
 */
package app.kyc

import android.Manifest
import android.app.Activity
import android.view.View
import android.graphics.Color
import app.camera.CheckIdFragment
import com.synomex.toggmobile.CameraStills
import org.robolectric.annotation.Config
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.kyc.capture2.CaptureStepFragment
import app.ui.binding.RecyclerListBinding
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import java.io.File
import kyc.document.selection.KycDocumentSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The capture steps reached from the rules screen of KYCStepsActivity, against the KYC server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KycCaptureTest : KycHarness() {
    /**
     * Clicks the row's view with that id, or the nearest ancestor that has a click listener,
     * because the listener may sit on the row and not on the label; first() throws if no view in
     * the chain has one.
     */
    private fun tapRow(list: RecyclerView, index: Int, id: Int) {
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt
        // would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (generateSequence(list.getChildAt(index).findViewById<android.view.View>(id)) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }).performClick()
        // Runs the fragment transaction the click posted, so that shown() returns the new screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Two versions of one document: uploadPdf taps index 1, so the capture step gets type
     * XXX_IB_1, which the first test asserts.
     */
    private val twoBills = """{"title":"Electricity","type":"XXX_IB_0","nfc":false,"manualTextEntry":false,"steps":[{"captureTitle":"Your bill"}]},
        {"title":"Water","type":"XXX_IB_1","nfc":false,"manualTextEntry":false,"steps":[{"captureTitle":"Your bill"}]}"""

    /** The flow up to its rules, with one bill step of those versions. */
    private fun startOnRules(versions: String = twoBills) {
        // Step 1 carries the document, with the given versions spliced into its list, and every
        // general colour is set.
        startMain("""{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222","appBackground":"#FFFFFF",
            "primaryButtonBackgroundColor":"#2E7D32","primaryButtonTextColor":"#FFFFFF","secondaryButtonTextColor":"#2E7D32",
            "secondaryButtonBorderColor":"#2E7D32"},
            "step_configs":[${stepConfig(1, "Utility bill", ""","documentSelectionTitle":"Pick a bill","documents":[{"id":"IB",
            "versions":[$versions]}]""")}]}""")
        startKyc()
    }

    /** The bill row, its second version, and a PDF picked through the capture step's PDF button. */
    private fun uploadPdf(): CaptureStepFragment {
        // Row 0 is the only step in this config.
        tapRow(((shown() as KycRulesFragment).binding as RecyclerListBinding).recyclerView, 0, R.id.button_label)
        val choice = shown() as KycDocumentSelectionFragment
        // Index 1 is the second version in the document choice list.
        tapRow(choice.getBinding().documentList, 1, R.id.document_title)
        val capture = shown() as CaptureStepFragment
        capture.binding.captureButton.performClick()
        // Pops each started activity until one has both an action and a MIME type; the sequence
        // ends at null, and first() then fails.
        val pick = generateSequence { shadowOf(kyc.get()).nextStartedActivityForResult }.first { it.intent.action != null && it.intent.type != null }
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "application/pdf"), listOf(pick.intent.action, pick.intent.type))
        // The file text is the marker that the first test later looks for in the upload body.
        val pdf = File.createTempFile("bill", ".pdf").apply { writeText("%PDF-1.4 bill") }
        // Delivers the file Uri as if the picker had returned it, which starts the upload.
        shadowOf(kyc.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        return capture
    }

    @Test
    fun aBillRowOpensTheDocumentChoiceWhoseVersionOpensTheCaptureStepWhosePickedPdfIsUploaded() {
        startOnRules()
        assertEquals("XXX_IB_1", uploadPdf().version!!.type)
        // The upload finishes on a worker thread, so the test polls for it.
        await { server.uploads.size == 1 }
        // Matches any field of the multipart upload, since the file body is stored with the other
        // form values.
        assertTrue(server.uploads[0].values.any { it.contains("%PDF-1.4 bill") })
    }

    @Test
    fun aRejectedStepsUploadCountsItsNextAttemptAndAFailedUploadEndsTheFlowWithItsStatus() {
        startOnRules()
        // the reviewers rejected the bill: the next start's upload is its attempt 1
        server.review(1, "REJECTED")
        // A new activity reads the review status from the server when it starts.
        kyc.pause().stop().destroy()
        startKyc()
        uploadPdf()
        await { server.uploads.size == 1 }
        assertEquals("1", server.uploads[0]["attempt"])
        // the server fails the next upload: the flow ends, telling the caller the status
        kyc.pause().stop().destroy()
        startKyc()
        // Set once the rules have loaded, so the login and config requests succeed and a later
        // request gets the 500.
        server.failNext(500)
        uploadPdf()
        await { kyc.get().isFinishing }
        // The default 0 makes a missing extra fail the check.
        assertEquals(500, shadowOf(kyc.get()).resultIntent.getIntExtra("ON_API_EXCEPTION", 0))
    }

    @Test
    fun withoutATopBarFontColorTheBillsCaptureStepShowsItsHintInBlack() {
        // Same config without topBarFontColor and with one version, so tapping the row goes
        // straight to the capture step.
        startMain("""{"general_configs":{"appFontColor":"#111111","appBackground":"#FFFFFF",
            "primaryButtonBackgroundColor":"#2E7D32","primaryButtonTextColor":"#FFFFFF","secondaryButtonTextColor":"#2E7D32",
            "secondaryButtonBorderColor":"#2E7D32"},
            "step_configs":[${stepConfig(1, "Utility bill", ""","documents":[{"id":"IB","versions":[{"title":"Bill","type":"XXX_IB_0",
            "nfc":false,"manualTextEntry":false,"steps":[{"captureTitle":"Your bill"}]}]}]""")}]}""")
        startKyc()
        tapRow(((shown() as KycRulesFragment).binding as RecyclerListBinding).recyclerView, 0, R.id.button_label)
        assertEquals(Color.BLACK, (shown() as CaptureStepFragment).binding.hintText.currentTextColor)
    }

    @Test
    @Config(shadows = [CameraStills.Device::class, CameraStills.Session::class, CameraStills.Reader::class])
    fun aPhotoOfTheBillGoesThroughTheCropAndTheConfirmToTheServer() {
        // Without the camera permission the capture step would not open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        CameraStills.addCameras()
        // the front camera
        startOnRules("""{"title":"Bill","type":"XXX_IB_0","nfc":false,"manualTextEntry":false,"manualCrop":false,"cameraFacing":"user",
            "steps":[{"captureTitle":"Your bill"}]}""")
        tapRow(((shown() as KycRulesFragment).binding as RecyclerListBinding).recyclerView, 0, R.id.button_label)
        val capture = shown() as CaptureStepFragment
        // Gives the preview view a texture, so the camera session can start on it.
        CameraStills.showTexture(capture.binding.cameraPreview)
        shadowOf(Looper.getMainLooper()).idle()
        // A tap on the preview takes the still.
        capture.binding.previewImage.performClick()
        await { shown() is app.kyc.capture2.DocumentCropFragment }
        // Looked up through the activity because the crop screen's button is not part of the
        // capture step's binding.
        kyc.get().findViewById<View>(R.id.crop_button).performClick()
        await { shown() is CheckIdFragment }
        // Confirm (CropActionListener 1) uploads the side
        kyc.get().findViewById<View>(R.id.check_back).performClick()
        await { server.uploads.size == 1 }
        assertEquals("XXX_IB_0", server.uploads[0]["type"])
        // the crop of the still, written as a JPEG to the file the crop button hands on
        assertTrue(server.uploads[0]["files[]"]!!.let { it.length > 1000 && it.contains("JFIF") })
    }
}
