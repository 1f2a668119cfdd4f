/*
 * Shows a camera preview for capturing one side of a document and hands the captured file on to a
 * preview screen. setupViews reads the version, step and flags from the arguments and registers
 * the permission handler. It then runs CropperSetupLambda branch 2, which needs version to be set,
 * and finally either waits for layout or starts capture. bindCamera binds the analysis and preview
 * use cases to the activity and attaches touch handling to the crop view. showDocumentCropper
 * passes the same argument keys on to DocumentPreviewFragment, and onDestroy runs branch 0 to
 * clear the stored per-customer value.
 */
package app.camera

import android.app.Activity
import android.os.Bundle
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import app.core.PermissionHelper
import app.permissions.PermissionCallback
import com.google.common.util.concurrent.ListenableFuture
import databinding.BindingInflater
import app.amani.helpers.AppPreferences
import app.helpers.runIfAttached
import app.activity.ActivityHandler
import app.dispatch2.SwitchLambda
import app.camera.CheckIdFragment as DocumentPreviewFragment
import app.touch.CropLayoutListener
import app.touch.CropTouchListener
import app.ui.binding.FragmentDocumentCropperBinding as AnimationEndAction
import app.ui.dialog.BaseFragment
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import datamanager.model.config.Step
import datamanager.model.config.Version
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DocumentCropFragment : BaseFragment(), PermissionCallback, ActivityHandler {

    var binding: AnimationEndAction? = null
    var step: Step? = null
    var version: Version? = null
    var stepConfigId = 0
    var permissionHelper: PermissionHelper? = null
    var nfcEnabled: Boolean = false
    var toolbarTitle: String? = null
    var comesFrom: String? = null

    var cameraHelper: ProcessCameraProvider? = null
    @Volatile var isProcessing = false
    var cameraController: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Because this executor has a single thread, analysis frames reach CameraCallback one at a
     * time, in order, on one background thread.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun bindCamera(cameraProvider: ProcessCameraProvider, activity: Activity) = bindCamera(this, cameraProvider, activity)

    companion object {
        // Binds image analysis and preview to the back camera and wires touch handling on the crop view
        fun bindCamera(fragment: DocumentCropFragment, cameraProvider: ProcessCameraProvider, activity: Activity) {
            val handler = HandlerThread("OpenCV Analysis").also { it.start() }
            handler.quitSafely()
            val analysisBuilder = ImageAnalysis.Builder()
            analysisBuilder.mutableConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
            analysisBuilder.mutableConfig.insertOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, 1)
            val analysis = analysisBuilder.build()

            analysis.setAnalyzer(fragment.executor, CameraCallback(0, fragment, activity))

            val preview = Preview.Builder().build()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            preview.setSurfaceProvider(fragment.binding!!.previewView.surfaceProvider)

            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(fragment.requireActivity(), cameraSelector, analysis, preview)

            val target: View = fragment.binding!!.cropperView
            // Before the first layout pass the crop view measures 0×0. In that case the touch
            // listener is attached later by a global layout listener, once the view has a real
            // size.
            when {
                target.measuredWidth > 0 && target.measuredHeight > 0 ->
                    target.setOnTouchListener(CropTouchListener(target, camera))
                else ->
                    target.viewTreeObserver.addOnGlobalLayoutListener(CropLayoutListener(target, target, camera))
            }
        }
    }

    override fun onPermissionsDenied(list: List<String>) {
        runIfAttached(SwitchLambda(
            10,
            this,
            list
        ))
    }

    override fun onPermissionsGranted() {}

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_document_cropper, container) as AnimationEndAction
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraHelper?.unbindAll()
        executor.shutdown()
        // Branch 0 dereferences version with !!, so a failure there is printed here instead of
        // escaping from onDestroy.
        try {
            runIfAttached(CropperSetupLambda(this,
                0
            ))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This relies on setupViews having already created permissionHelper; a result that arrives
        // earlier would throw on the !!.
        permissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun setupViews(view: View) {
        val context = if (isAdded && activity != null) requireActivity() else null
        val geoLocationEnabled = AppPreferences.getGeoLocationEnabled(requireActivity())
        permissionHelper = PermissionHelper(requireActivity(), this, geoLocationEnabled, 10)

        val bundle = arguments
        if (bundle != null) {
            // These keys, spelled exactly as here (including "versionb_list" and
            // "tool_bar_tittle"), must match the ones showDocumentCropper writes.
            this.version = bundle.getParcelable("versionb_list")
            stepConfigId = bundle.getInt("step_config_id")
            comesFrom = bundle.getString("comesFrom")
            // Step from the version is replaced by the "step" argument below
            version?.let { step = it.steps?.getOrNull(0) }
            nfcEnabled = bundle.getBoolean("nfc_enabled")
            step = bundle.getParcelable("step")
            // toolbarTitle is overwritten only when the argument is present; otherwise the earlier
            // value is kept.
            bundle.getString("tool_bar_tittle")?.let { toolbarTitle = bundle.getString("tool_bar_tittle") }
        }

        permissionHelper!!.checkPermissions(this)
        // This must run after the arguments are read, because branch 2 reads version!!.title.
        runIfAttached(CropperSetupLambda(this,
            2
        ))

        // addOnGlobalLayoutListener returns Unit, so the let block is never null and startCapture
        // runs only when getAspectRatio returns null. With an aspect ratio, capture instead waits
        // for cameraContainer to be laid out.
        version!!.getAspectRatio()?.let {
            binding!!.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(0, this))
        } ?: startCapture()
    }

    // Without an aspect ratio there is no document frame to lay out: the whole preview is
    // captured.
    fun startCapture() {
        binding!!.cropperView.visibility = View.GONE
    }

    /**
     * The arguments mirror what setupViews reads and add the captured file and a
     * "from_document_cropper" flag of "true". The receiving screen can use that flag to return to
     * the cropper on retry.
     */
    fun showDocumentCropper(file: File) {
        val fragment = DocumentPreviewFragment()
        val args = Bundle()
        args.putParcelable("step", step)
        args.putSerializable("file", file)
        args.putParcelable("versionb_list", version)
        args.putInt("step_config_id", stepConfigId)
        args.putString("from_document_cropper", "true")
        args.putString("comesFrom", comesFrom)
        args.putBoolean("nfc_enabled", nfcEnabled)
        args.putString("tool_bar_tittle", toolbarTitle)
        fragment.arguments = args

        // As in the setup lambda, only the matching host cast succeeds, and the ClassCastException
        // from the other is swallowed.
        try {
            (activity as KYCStepsActivity).replaceFragment(R.id.fragment_container, fragment)
        } catch (e: Exception) {}
        try {
            (activity as NFCScanActivity).replaceFragment(2131362085, fragment)
        } catch (e: Exception) {}
    }
}
