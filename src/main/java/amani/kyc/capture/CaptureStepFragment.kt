/*
 * Runs one document-capture screen of a step-based flow. setupViews reads the version and step
 * config id from the fragment arguments, styles the logo, background, description and buttons from
 * the stored general configs, then asks permissionHelper to check permissions. The permission
 * result either starts the camera through startCamera or shows an alert dialog. Once
 * cameraController exists, onResume and onPause start and stop its background thread and open or
 * close the camera. A captured file goes, with the same step, version and step config id, to
 * DocumentCropFragment, which replaces this fragment in the main container.
 */
package amani.kyc.capture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.amani.helpers.AppPreferences
import app.camera.CameraController
import app.camera.LocalDataEntry as CameraRetryListener
import app.core.PermissionHelper
import app.dialogs.DialogDismissListener as DialogAction
import app.permissions.PermissionCallback
import app.kyc.capture2.CameraTextureListener
import app.kyc.capture2.DocumentCropFragment
import app.ui.binding.ReplyCallback
import app.ui.dialog.BaseFragment
import androidx.core.content.res.ResourcesCompat
import databinding.BindingInflater
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.Step
import datamanager.model.config.Version
import java.io.File

class CaptureStepFragment : BaseFragment(), PermissionCallback, CameraRetryListener {
    /**
     * Set in inflateContent; setupViews and the camera code read its views, so nothing may use it
     * before inflation.
     */
    lateinit var binding: ReplyCallback
    lateinit var permissionHelper: PermissionHelper
    var hostActivity: FragmentActivity? = null
    /**
     * Stays null until startCamera runs after a permission result; onResume and onPause skip all
     * camera work while it is null.
     */
    @JvmField
    var cameraController: CameraController? = null
    var captureStep: Step? = null
    // 1 selects the user-facing camera
    var facing = 0
    @JvmField
    var version: Version? = null
    var stepConfigId: Int = 0
    /**
     * Installed on the texture view by startCamera, or by onResume when the surface is not yet
     * available.
     */
    val surfaceListener = CameraTextureListener(this, 1)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_capture_step, container) as ReplyCallback
        return binding.root
    }

    override fun setupViews(view: View) {
        hostActivity = getActivity()
        val geoLocationEnabled = AppPreferences.getGeoLocationEnabled(hostActivity!!)
        permissionHelper = PermissionHelper(requireActivity(), this, geoLocationEnabled, 10)
        // Each config value falls back to a default when absent: the logo is shown and tinted
        // #000000. Color.parseColor throws IllegalArgumentException on a malformed color string,
        // so every config color must parse.
        val hideLogo = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.hideLogo != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.hideLogo!! else false
        val logoTint = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.appFontColor != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.appFontColor!! else "#000000"
        val imgLogo = view.findViewById<ImageView>(R.id.imgLogo)
        if (hideLogo) {
            imgLogo.visibility = View.GONE
        } else {
            imgLogo.setColorFilter(Color.parseColor(logoTint))
        }
        val background = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.appBackground != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.appBackground!! else "#ffffff"
        binding.root.setBackgroundColor(Color.parseColor(background))
        // The arguments use the same keys that onActivityResult and onFileCaptured write back,
        // versionb_list and step_config_id. Without a version holding at least one step,
        // captureStep stays null and the description lookup below throws.
        if (arguments != null) {
            version = requireArguments().getParcelable("versionb_list")
            stepConfigId = requireArguments().getInt("step_config_id", 0)
            version?.let {
                if (it.cameraFacing.equals("user")) {
                    facing = 1
                }
                // Only the first step of the version drives this screen; steps!! throws if the
                // list is null, and get(0) throws if it is empty.
                captureStep = it.steps!!.get(0)
                captureStep?.let { step ->
                    (hostActivity as KYCStepsActivity).setStatusText(step.captureTitle)
                }
            }
        }
        // The outcome of this check reaches onPermissionsResult, which is the only path that
        // creates the camera.
        permissionHelper.checkPermissions(this)
        // Corner radius defaults to 20 when the config gives none.
        val radius = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.buttonRadiusAndroid != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.buttonRadiusAndroid!! else 20
        val okText: String? = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.uploadPdf != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.uploadPdf else getResources().getString(R.string.uploadPdf)
        val appFontColor: String? = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.appFontColor != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.appFontColor else "#000000"
        val appBackground = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.appBackground != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.appBackground else "#ffffff"
        val secorndaryButtonText: String? = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.secorndaryButtonTextColor != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.secorndaryButtonTextColor!! else "#ffffff"
        val secorndaryButtonBorder: String? = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.secorndaryButtonBorderColor != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.secorndaryButtonBorderColor else "#ffffff"
        // captureStep!! requires that the version argument supplied a step.
        val description = if (captureStep!!.captureDescription != null) captureStep!!.captureDescription else getResources().getString(R.string.keyEnsureWellLitEnvMsg)
        val primaryButtonBackgroundColor: String = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor!! else "#000000"
        binding.root.setBackgroundColor(Color.parseColor(appBackground))
        binding.footer.setBackgroundColor(Color.parseColor(appBackground))
        binding.descriptionView.setTextWithColor(description!!, appFontColor!!)
        binding.actionButton.setTextAndColor(okText!!, secorndaryButtonText!!)
        binding.actionButton.setBackgroundResource(R.drawable.button_bg)
        binding.icon.setImageResource(R.drawable.ic_upload)
        // The action button and the icon each get an ActionClickListener built with this fragment,
        // with second arguments 0 and 1.
        binding.actionButton.setOnClickListener(ActionClickListener(this, 0))
        binding.actionButton.applyBackgroundStyle(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_capture, null), appBackground!!, secorndaryButtonBorder!!,     0f, null, radius)
        binding.icon.setColorFilter(Color.parseColor(primaryButtonBackgroundColor))
        binding.icon.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Nothing happens on the first resume, before the permission result has created the
        // controller; startCamera then sets the texture listener itself.
        cameraController?.let { controller ->
            // Camera callbacks run on their own background thread
            val thread = HandlerThread("Camera Background")
            controller.backgroundThread = thread
            thread.start()
            controller.backgroundHandler = Handler(thread.looper)
            // If the surface already exists, the camera opens at once at the view's size;
            // otherwise surfaceListener is installed and used once the surface becomes available.
            if (binding.textureView.isAvailable) {
                cameraController!!.openCamera(binding.textureView.width, binding.textureView.height)
            } else {
                binding.textureView.surfaceTextureListener = surfaceListener
            }
        }
    }

    /**
     * Adds the upload_pdf key, the step config id, the version and the stored id to any
     * returned data; null data is passed on unchanged. The result code
     * passed on is always 101, whatever resultCode was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            val step = Bundle()
            step.putString("key", "upload_pdf")
            step.putInt("step_config_id", stepConfigId)
            step.putParcelable("versionb_list", version)
            data.putExtra("id", AppPreferences.getStoredId(hostActivity!!))
            data.putExtras(step)
        }
        super.onActivityResult(requestCode, 101, data)
    }

    /**
     * version!! requires that setupViews read the version argument; the camera uses that version's
     * aspect ratio and the facing chosen there.
     */
    fun startCamera() {
        cameraController = CameraController(hostActivity!!, facing, binding.textureView, this, version!!.aspectRatio)
        binding.textureView.surfaceTextureListener = surfaceListener
    }

    /**
     * backgroundThread!! expects the thread started in onResume to still be set.
     */
    override fun onPause() {
        cameraController?.let { controller ->
            controller.closeCamera()
            // Stop the camera's background thread
            controller.backgroundThread!!.quitSafely()
            // join blocks until quitSafely has let the thread drain its queue and exit; the fields
            // are cleared only after that, so an interrupted join leaves them set.
            try {
                controller.backgroundThread!!.join()
                controller.backgroundThread = null
                controller.backgroundHandler = null
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // super.onPause runs last, after the camera and its thread are shut down.
        super.onPause()
    }

    /**
     * A retry builds a new controller and reinstalls the texture listener.
     */
    override fun onRetryCamera() = startCamera()

    // All permissions are granted: the camera starts.
    override fun onPermissionsGranted() = startCamera()

    /**
     * A null file is ignored. Otherwise the crop screen gets the step, the file as Serializable,
     * the version and the step config id, under keys that match this fragment's own arguments.
     */
    override fun onPhotoCaptured(file: File?) {
        file?.let {
            val documentCropFragment = DocumentCropFragment()
            val bundle = Bundle()
            bundle.putParcelable("step", captureStep)
            bundle.putSerializable("file", it)
            bundle.putParcelable("versionb_list", version)
            bundle.putInt("step_config_id", stepConfigId)
            documentCropFragment.setArguments(bundle)
            (getActivity() as KYCStepsActivity).replaceFragment(getId(), documentCropFragment)
        }
    }

    override fun onPermissionsDenied(list: List<String>) {
        // The dialog texts fall back to string resources when the configs lack them.
        val okText = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.okText != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.okText else resources.getString(R.string.ok)
        val openSettings = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.permissionDeniedText != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.permissionDeniedText else resources.getString(R.string.provideAllPermissionsToContinue)
        val cancelText = if (AppPreferences.getGeneralConfigs(hostActivity!!)!!.changePermissionText != null) AppPreferences.getGeneralConfigs(hostActivity!!)!!.changePermissionText else resources.getString(R.string.closeApp)
        // Only the first reported permission is handled
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            // Example: a list starting with ACCESS_COARSE_LOCATION starts the camera, a list
            // starting with any other entry shows the alert, and an empty list does neither.
            if (iterator.next() == "android.permission.ACCESS_COARSE_LOCATION") {
                startCamera()
            } else {
                showAlertDialog(openSettings!!, cancelText!!, okText!!, "", DialogAction(this, 19))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go on to permissionHelper, the same object whose checkPermissions was called in
        // setupViews.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
