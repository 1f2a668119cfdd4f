/*
 * Walks the identity capture flow on a Robolectric app with native graphics and the CameraStills
 * shadows. Each test opens one document version through open, which grants camera permission, adds
 * cameras, starts the app with a single step and taps the first rules row. Frames are pushed with
 * CameraStills.frame, and screens are awaited through shown(). The resumed list records fragments
 * as they resume, so tests can reach the capture fragment's view model. Uploads land in
 * server.uploads and are read by confirmedUpload after the confirm tap, and stopCamera shuts the
 * CameraX provider down after each test.
 */
package app.kyc

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.camera.CheckIdFragment
import app.camera.DocumentCropFragment
import app.camera.SydeVioFragment
import app.capture.DetectionTask
import app.dispatch5.KycCameraFragment
import app.profile.ui.SelfiePoseFragment
import app.sydevio.DownloadState
import app.ui.binding.RecyclerListBinding
import com.meltenia.R
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.synomex.toggmobile.CameraStills
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNfcAdapter
import java.util.concurrent.TimeUnit

/** The CameraX capture screens from the rules row to the upload (or the chip read), on the device's CameraX cameras. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraStills.Device::class, CameraStills.Session::class, CameraStills.Reader::class,
    CameraStills.YuvToBitmap::class, CameraStills.Display::class, CameraStills.Copy::class])
class KycCameraTest : KycHarness() {
    // a white page with a black square at its centre
    private val page = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        for (x in 280 until 360) for (y in 200 until 280) setPixel(x, y, Color.BLACK)
    }

    /**
     * Filled by the lifecycle callback registered in open, in resume order. The tests read index 0
     * as the capture fragment.
     */
    private val resumed = mutableListOf<Fragment>()

    private fun open(document: String, version: String) {
        // Permission and cameras are set up before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        CameraStills.addCameras()
        // A single step with id 1, whose documents list holds the given document id with the one
        // version passed in.
        startMain("""{"general_configs":{"appFontColor":"#111111","primaryButtonBackgroundColor":"#2E7D32","primaryButtonTextColor":"#FFFFFF"},
            "step_configs":[${stepConfig(1, "Step", ""","documents":[{"id":"$document","versions":[$version]}]""")}]}""")
        startKyc()
        // Registered after startKyc, so only fragments resumed from then on are recorded. false
        // leaves out fragments of child managers.
        kyc.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) { resumed += fragment }
        }, false)
        val list = ((shown() as KycRulesFragment).binding as RecyclerListBinding).recyclerView
        // The list is measured and laid out by hand so that its first row exists as a child view
        // before it is clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (generateSequence(list.getChildAt(0).findViewById<View>(R.id.button_label)) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        // Idling the main looper lets the screen change started by the tap run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(id: Int) = kyc.get().findViewById<View>(id).performClick()

    /** The confirm, and the JPEG the server got. */
    private fun confirmedUpload(): String {
        await { shown() is CheckIdFragment }
        tap(R.id.check_back)
        await { server.uploads.size == 1 }
        // Returns the files[] field of the single upload. The tests expect it to be over 1000
        // characters and to contain JFIF.
        return server.uploads[0]["files[]"]!!
    }

    @After
    fun stopCamera() {
        // Getting the provider and shutting it down each wait at most 5 seconds, so that cameras
        // bound in one test are released before the next.
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get(5, TimeUnit.SECONDS).shutdownAsync().get(5, TimeUnit.SECONDS)
    }

    @Test
    fun theAutomaticCaptureWithoutOpenCvHandsTheDocumentToTheCropCamera() {
        open("PA", """{"title":"Passport","type":"XXX_PA_0","manualCrop":false,"nfc":false,"steps":[{"captureTitle":"Photo page"}]}""")
        // OpenCV's native library does not load on this device: the capture goes on with the crop camera
        await { shown() is DocumentCropFragment }
        // Exactly two fragments resumed: the capture screen, then the crop screen.
        assertEquals(listOf(SydeVioFragment::class.java, DocumentCropFragment::class.java), resumed.map { it.javaClass })
        // the type has no template on the server: the failed download falls back to the document detector
        val capture = (resumed[0] as SydeVioFragment).viewModel
        // The test waits for a detector to be set and then expects the download status FAILED.
        await { capture.detector != null }
        assertEquals(DownloadState.FAILED, capture.statusLiveData.value)
    }

    @Test
    fun theGenericCapturesDetectorFindsTheCardAndHandsOnItsSharpCrop() {
        open("ID", """{"title":"ID card","type":"XXX_ID_0","manualCrop":false,"nfc":false,"genericAutoCaptureAndroid":true,"steps":[{"captureTitle":"Front side"}]}""")
        await { shown() is DocumentCropFragment }
        val capture = (resumed[0] as SydeVioFragment).viewModel
        // a dark table, then a printed card (480x300 px, fine dark print) on it
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(59, 70, 92)) }
        // An empty dark frame: the detector is expected to end with nothing in process.
        DetectionTask(capture.detector, frame, 0L, 2).run()
        assertFalse(capture.detector!!.isProcessing)
        fun print(x: Int, y: Int) = if (x % 6 < 2 && y % 6 < 2) Color.BLACK else Color.rgb(235, 235, 228)
        // a printed sheet filling the frame has no darker ground round it: no document
        val sheet = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 640) for (y in 0 until 480) setPixel(x, y, print(x, y)) }
        DetectionTask(capture.detector, sheet, 0L, 2).run()
        assertFalse(capture.detector!!.isProcessing)
        // the card, and a lamp's small reflection on the table beside it
        for (x in 80 until 560) for (y in 90 until 390) frame.setPixel(x, y, print(x, y))
        // A 16 px white square off the card, which must not keep the card from being found.
        for (x in 600 until 616) for (y in 20 until 36) frame.setPixel(x, y, Color.WHITE)
        DetectionTask(capture.detector, frame, 0L, 2).run()
        shadowOf(Looper.getMainLooper()).idle()
        // taggedHolder is checked only after the main looper has run, and true marks the found
        // document.
        assertEquals(true, capture.taggedHolder.value)
        // the card's crop, turned a quarter (the capture's landscape mode)
        assertEquals(listOf(300, 480), listOf(capture.bitmap!!.width, capture.bitmap!!.height))
    }

    @Test
    fun theCropCamerasNextFrameAfterTheTapIsConfirmedAndUploaded() {
        open("ID", """{"title":"ID card","type":"XXX_ID_0","manualCrop":true,"nfc":false,"steps":[{"captureTitle":"Front side"}]}""")
        // frames pass by until the capture tap
        await { CameraStills.frame(page) > 0 }
        assertTrue(shown() is DocumentCropFragment)
        tap(R.id.cropper_capture)
        // This push after the tap is the frame expected to be captured and checked.
        CameraStills.frame(page)
        // the check screen's body in the app's background (white unset), not the primary button's green
        await { shown() is CheckIdFragment }
        assertEquals(Color.WHITE, (kyc.get().findViewById<View>(R.id.check_body).background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(confirmedUpload().let { it.length > 1000 && it.contains("JFIF") })
        // The upload's type field carries the version's type.
        assertEquals("XXX_ID_0", server.uploads[0]["type"])
    }

    @Test
    fun theConfirmOfAChipVersionStartsTheChipRead() {
        // a phone with NFC, switched on
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        open("ID", """{"title":"ID card","type":"XXX_ID_0","manualCrop":true,"nfc":true,"nfcOnly":true,"steps":[{"captureTitle":"Front side"}]}""")
        await { CameraStills.frame(page) > 0 }
        tap(R.id.cropper_capture)
        CameraStills.frame(page)
        await { shown() is CheckIdFragment }
        tap(R.id.check_back)
        // Confirming starts NFCScanActivity for a result, passing the step config id 1 from open.
        val started = shadowOf(kyc.get()).nextStartedActivityForResult.intent
        assertEquals(NFCScanActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("step_config_id", 0))
    }

    @Test
    fun theGuidedSelfieOfAnUprightPhoneCapturesTheFaceItChecked() {
        // Sensors are added before open, and the phone is held upright after it, for the guided
        // selfie.
        CameraStills.addSensors()
        open("SE", """{"title":"Selfie","type":"XXX_SE_0","selfieType":0,"ovalViewSuccessColor":"#00C853","steps":[{"captureTitle":"Your face"}]}""")
        CameraStills.holdUpright()
        // Pushes the sample face until a frame is taken. The upload then follows with no capture
        // tap.
        await { CameraStills.frame(BitmapFactory.decodeFile("examples/face.png")) > 0 }
        assertTrue(confirmedUpload().let { it.length > 1000 && it.contains("JFIF") })
    }

    @Test
    fun theGuidedSelfiesShuffledPosesAreCheckedInTheOrderAskedBeforeTheFaceIsUploaded() {
        CameraStills.addSensors()
        open("SE", """{"title":"Selfie","type":"XXX_SE_0","selfieType":2,"ovalViewSuccessColor":"#00C853","steps":[{"captureTitle":"Your face"}]}""")
        tap(R.id.selfie_info_continue)
        await { shown() is SelfiePoseFragment }
        CameraStills.holdUpright()
        val pose = shown() as SelfiePoseFragment
        val face = BitmapFactory.decodeFile("examples/face.png")
        val asked = mutableListOf<String>()
        // Two pose steps, each recorded as the screen asks for it.
        for (step in 1..2) {
            // a straight face until the screen asks for the step's pose (a turned face: examples/face-POSE.png), then that pose
            await { CameraStills.frame(face) > 0 && pose.viewModel.captureReady && pose.binding.instructionText.isShown }
            asked += pose.binding.instructionText.text.toString()
            // Pushes the matching pose image until the step count passes this step or the pose
            // screen is gone.
            await { CameraStills.frame(BitmapFactory.decodeFile("examples/face-${asked.last()}.png")); pose.viewModel.stepCount > step || shown() !is SelfiePoseFragment }
        }
        // The recorded instructions must equal shuffledOrder, so the poses were asked in that
        // order.
        assertEquals(pose.viewModel.shuffledOrder, asked)
        assertTrue(confirmedUpload().let { it.length > 1000 && it.contains("JFIF") })
        // the step's attempt goes with it (the pose screen hands on the step config id it was started with)
        assertEquals("0", server.uploads[0]["attempt"])
    }

    @Test
    fun theSelfieCamerasCaptureIsTheLastFrameAndIsUploaded() {
        open("SE", """{"title":"Selfie","type":"XXX_SE_0","steps":[{"captureTitle":"Your face"}]}""")
        tap(R.id.selfie_info_continue)
        // Waits until the selfie camera fragment's image capture is bound to a camera before any
        // frame is pushed.
        await { (shown() as? KycCameraFragment)?.imageCapture?.camera != null }
        CameraStills.frame(page)
        // The capture button takes the page, the last frame pushed, and that image is then
        // confirmed and uploaded.
        tap(R.id.selfie_capture_button)
        assertTrue(confirmedUpload().let { it.length > 1000 && it.contains("JFIF") })
    }
}
