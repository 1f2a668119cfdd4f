/*
 * Camera capture screen for one KYC step. setupViews styles the logo, capture button, overlay and
 * title from the general configs in AppPreferences, reads the step context from the arguments and
 * attaches a CameraHelper. onStart then gets the camera provider asynchronously and hands it to a
 * CameraProviderListener. A finished capture arrives through onFileCaptured and is passed, with
 * the same step context, to a CheckIdFragment. hostActivity and cameraHelper are lateinit and set
 * only in setupViews, so onStart, onDestroy and the permission callbacks depend on setupViews
 * having run first.
 */
package app.dispatch5

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.amani.helpers.AppPreferences
import app.camera.CaptureCallback as CameraCallback
import app.camera.CheckIdFragment
import app.capture2.CaptureClickListener
import app.core.PermissionHelper
import app.dialogs.DialogDismissListener
import app.imaging.ImageHelper
import app.permissions.PermissionCallback
import app.ui.binding.SelfieCameraBinding
import app.ui.dialog.BaseFragment
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.Step
import datamanager.model.config.Version
import java.io.File
import java.util.concurrent.Executors

class KycCameraFragment : BaseFragment(), PermissionCallback, CameraCallback {
    /**
     * Assigned in inflateContent and read in setupViews to reach the title, capture button and
     * overlay views.
     */
    lateinit var binding: SelfieCameraBinding
    lateinit var hostActivity: FragmentActivity
    private val executor = Executors.newSingleThreadExecutor()
    private var step: Step? = null
    private var toolbarTitle: String? = null
    private var version: Version? = null
    lateinit var cameraHelper: PermissionHelper
    /**
     * Defaults to 0 when the arguments lack the key, and is forwarded unchanged to the preview
     * screen.
     */
    private var step_config_id=0
    private  var height = 0
    private  var width = 0
    var imageCapture: ImageCapture? = null
    var preview: Preview? = null
    var cameraProvider: ProcessCameraProvider? = null
    var camera: Camera? = null
    lateinit var previewView: PreviewView
    lateinit var cameraSelector: CameraSelector
    val hostContext: Context get() = hostActivity

    /** The views set up again on the shown view (TaskRunner kind 0, after a failed bind). */
    fun setupViews() = setupViews(requireView())
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = SelfieCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears the secure string stored under "front" + version type + customer id by saving null.
     * If version was never set, the !! throws inside the try, the trace is printed and nothing is
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val key =
                "front" + version!!.type + AppPreferences.getCustomerDetail(
                    hostActivity
                )!!.id
            AppPreferences.saveSecureStringAlt(hostActivity, key, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // CameraHelper receives the raw result so that it can continue or abandon its own
        // permission request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener gets code 0, this fragment and the future itself, and runs on the main
        // executor, so any camera binding it does happens on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(hostActivity)
        cameraProviderFuture.addListener(
            TaskRunner(0, this, cameraProviderFuture),
            ContextCompat.getMainExecutor(hostActivity)
        )
    }

    /**
     * Nothing to do here, because camera startup is driven from onStart.
     */
    override fun onPermissionsGranted() {}
    override fun onPermissionsDenied(perms: List<String>) {
        // Each label prefers the configured text and falls back to a string resource when that
        // text is null. For example, a null okText gives R.string.ok.
        val noText =
            if (AppPreferences.getGeneralConfigs(hostActivity)!!.okText != null)
                AppPreferences.getGeneralConfigs(hostActivity)!!.okText
            else resources.getString(R.string.ok)
        val title =
            if (AppPreferences.getGeneralConfigs(
                    hostActivity
                )!!.permissionDeniedText != null
            )
                AppPreferences.getGeneralConfigs(
                    hostActivity
                )!!.permissionDeniedText
            else resources.getString(R.string.permission_denied)
        val message =
            if (AppPreferences.getGeneralConfigs(
                    hostActivity
                )!!.changePermissionText != null
            )
                AppPreferences.getGeneralConfigs(
                    hostActivity
                )!!.changePermissionText
            else resources.getString(R.string.change_permission)
        // only the first denied permission decides whether the dialog is shown
        val iterator = perms.iterator()
        // An empty list shows no dialog. The negative button label is empty, and dismissal goes to
        // a DialogDismissListener with code 24.
        if (iterator.hasNext() && iterator.next() != Manifest.permission.ACCESS_COARSE_LOCATION) {
            showAlertDialog(
                title,
                message,
                noText,
                "",
                DialogDismissListener(this, 24)
            )
        }
    }

    override fun setupViews(mainView: View) {
        // Throws if the fragment is not attached to an activity.
        hostActivity = activity!!
        previewView = hostActivity.findViewById(R.id.previewView)
        var hideLogo = false
        // A null hideLogo config counts as false, so the logo stays visible.
        hideLogo = if (AppPreferences.getGeneralConfigs(
                hostActivity
            )!!.hideLogo != null
        ) {
            AppPreferences.getGeneralConfigs(
                hostActivity
            )!!.hideLogo
        } else {
            false
        }
        // Black by default. The configured appFontColor, when present, tints the logo and colours
        // the title text, and Color.parseColor throws on a string it cannot parse.
        var color = "#000000"
        if (AppPreferences.getGeneralConfigs(
                hostActivity
            )!!.appFontColor != null
        ) {
            color = AppPreferences.getGeneralConfigs(
                hostActivity
            )!!.appFontColor
        }
        val logo = mainView.findViewById<ImageView>(R.id.logo)
        if (java.lang.Boolean.TRUE == hideLogo)
            logo.visibility = View.GONE
        else
            logo.setColorFilter(Color.parseColor(color))
        // ImageHelper initialisation runs on a separate thread, and nothing here waits for it to
        // finish.
        Thread(Runnable {
            val reader = ImageHelper(hostActivity, hostActivity, false)
            reader.init()
        }).start()

        binding.imageView.setColorFilter(
            Color.parseColor(
                AppPreferences.getGeneralConfigs(
                    hostActivity
                )!!.primaryButtonBackgroundColor
            )
        )
        // The fragment acts as both the activity-bound owner and the callback, together with the
        // geolocation flag and the value 10.
        cameraHelper =
            PermissionHelper(
                requireActivity(), this, AppPreferences.getGeoLocationEnabled(
                    hostActivity
                ), 10
            )
        if (AppPreferences.getGeneralConfigs(hostActivity)!!.appFontColor
            != null
        )
            color = AppPreferences.getGeneralConfigs(hostActivity)!!.appFontColor
        // Starts as white and is replaced only when appBackground is configured. The replacement
        // value comes from getAppBackgroundColor, not from the field that was checked.
        var background = "#ffffff"
        if (AppPreferences.getGeneralConfigs(hostActivity)!!.appBackground
            != null
        )
            background = AppPreferences.getAppBackgroundColor(hostActivity)
        binding.overlayLayout.setBackgroundColor(Color.parseColor(background))
        // These keys, including the spellings "tool_bar_tittle" and "versionb_list", must match
        // the ones written in navigateToPreview and by whoever opens this fragment.
        val bundle = arguments
        if (bundle != null) {
            step_config_id = bundle.getInt("step_config_id")
            toolbarTitle = bundle.getString("tool_bar_tittle")
            version = bundle.getParcelable("versionb_list")
            if (version != null) {
                // the camera facing is compared but the result is not used
                version!!.cameraFacing.equals("user")

                // The first step supplies the activity's status text and the capture description
                // shown as the title.
                if (version!!.steps != null && version!!.steps.size > 0) {
                    step = version!!.steps[0]
                    (hostActivity as KYCStepsActivity).setStatusText(step!!.captureTitle)
                    binding.titleText.text = step!!  .captureDescription
                    binding.titleText.setTextColor(Color.parseColor(color))
                }
            }
        }
        // Attached last, after the step context and views are ready.
        cameraHelper.checkPermissions(this)
        // A tap on the tinted capture image goes to CaptureClickListener with code 8.
        binding.imageView.setOnClickListener( CaptureClickListener(  this, 8))
    }

    /**
     * CameraCallback delivers the captured file here. A null file is still forwarded.
     */
    override fun onFileCaptured(photoFile: File?) {
        navigateToPreview(photoFile)
    }

    /**
     * The arguments repeat the incoming step context and add the step, the file (as a
     * Serializable) and the height and width. The host must be a KYCStepsActivity, because the
     * cast throws otherwise, and the new fragment replaces whatever is in main_container.
     */
    fun navigateToPreview(photoFile: File?) {
        val fragmentB = CheckIdFragment()
        val bundle = Bundle()
        bundle.putInt("step_config_id", step_config_id)
        bundle.putString("tool_bar_tittle", toolbarTitle)
        bundle.putParcelable("step", step)
        bundle.putSerializable("file", photoFile)
        bundle.putParcelable("versionb_list", version)
        bundle.putInt("height", height)
        bundle.putInt("width", width)
        fragmentB.setArguments(bundle)
        (getActivity() as KYCStepsActivity).replaceFragment(
            R.id.fragment_container,
            fragmentB
        )
    }
}
