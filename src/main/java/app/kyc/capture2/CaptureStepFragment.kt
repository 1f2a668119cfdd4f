/*
 * Runs one document capture step: it styles the camera screen from stored general configs, reads
 * the version and step config id from its arguments, and asks for permissions before the camera is
 * used. startCamera builds a CameraController on the preview texture, and onResume and onPause
 * start and stop that controller's background thread around opening and closing the camera. A
 * captured photo is passed, with the step, version, widths and config id, to a
 * DocumentCropFragment that replaces this fragment in the host activity. The same version object
 * and config id also go into activity results.
 */
package app.kyc.capture2

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.BaseFragment
import app.camera.CameraController
import app.camera.LocalDataEntry as CameraEventListener
import app.core.PermissionHelper
import app.permissions.PermissionCallback
import app.ui.dialog.ActionCallback
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import app.ui.binding.CameraPreviewBinding
import datamanager.model.config.Step
import datamanager.model.config.Version
import app.amani.helpers.AppPreferences
import databinding.BindingInflater
import java.io.File

/**
 * Acts as its own CaptureListener and CameraEventListener, so the permission and camera helpers
 * report back through the overridden callbacks below.
 */
class CaptureStepFragment : BaseFragment(), PermissionCallback, CameraEventListener {

    lateinit var binding: CameraPreviewBinding
    @JvmField
    var activity: FragmentActivity? = null
    var step: Step? = null
    @JvmField
    var version: Version? = null
    @JvmField var stepConfigId = 0
    var cameraWidth = 0

    /**
     * Set to 1 in setupViews only when the version's cameraFacing is "user"; any other value,
     * including null, keeps the back camera.
     */
    var cameraFacing = 0 // 0=back, 1=front

    lateinit var permissionHelper: PermissionHelper
    @JvmField
    var cameraHelper: CameraController? = null

    /**
     * One instance per fragment, attached to the preview in startCamera and again in onResume when
     * the texture is not yet available.
     */
    val textureListener = CameraTextureListener(this, 0)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = BindingInflater.inflate(inflater, R.layout.address_document_capture, container) as CameraPreviewBinding
        return binding.root
    }

    override fun setupViews(view: View) {
        activity = getActivity()

        // Style setup
        val hideLogo = AppPreferences.getGeneralConfigs(activity!!)!!.hideLogo ?: false
        val appFontColor = AppPreferences.getGeneralConfigs(activity!!)!!.appFontColor ?: "#000000"
        val logo = view.findViewById<ImageView>(R.id.icon_instructions)
        if (hideLogo) {
            logo.visibility = View.GONE
        } else {
            logo.setColorFilter(Color.parseColor(appFontColor))
        }

        // Permission & geo setup
        val isGeo = AppPreferences.getGeoLocationEnabled(activity!!)
        // Gets the stored geolocation flag and is kept after setup so that
        // onRequestPermissionsResult can forward results to it.
        permissionHelper = PermissionHelper(requireActivity(), this, isGeo, 10)

        // Apply backgrounds
        binding.overlayLayout.setBackgroundColor(Color.parseColor(AppPreferences.getThemeColor(activity!!)))

        // Extract args
        arguments?.let {
            // The same key is used when building the crop fragment's arguments and the activity
            // result bundle, so the version travels under one name.
            version = it.getParcelable("versionb_list")
            stepConfigId = it.getInt("step_config_id")
            version?.let { ver ->
                if (ver.cameraFacing == "user") cameraFacing = 1
                // Only the first step of the version is used; an empty steps list throws here, and
                // a missing step makes the hint text setup below throw.
                step = ver.steps[0]
                step?.let { (activity as KYCStepsActivity).setStatusText(it.captureTitle) }
            }
        }

        // Runs after version and step are read, so callbacks it triggers, such as startCamera, can
        // dereference version.
        permissionHelper.checkPermissions(this)

        // Apply text/style colors
        val textColor = AppPreferences.getGeneralConfigs(activity!!)!!.run {
            topBarFontColor ?: "#000000"
        }
        val bgColor = AppPreferences.getGeneralConfigs(activity!!)!!.appBackground ?: "#000000"
        val buttonFontColor = AppPreferences.getGeneralConfigs(activity!!)!!.secorndaryButtonTextColor ?: "#000000"
        // Falls back to a radius of 20 when the config has none.
        val buttonRadius = AppPreferences.getGeneralConfigs(activity!!)!!.buttonRadiusAndroid?.toInt() ?: 20
        val uploadPdf = AppPreferences.getGeneralConfigs(activity!!)!!.uploadPdf ?: resources.getString(R.string.upload_pdf)
        val iconColor = AppPreferences.getGeneralConfigs(activity!!)!!.primaryButtonBackgroundColor ?: "#000000"

        // These replace the theme color set on overlayLayout earlier, so the config background
        // wins; Color.parseColor throws on a malformed color string.
        binding.overlayLayout.setBackgroundColor(Color.parseColor(bgColor))
        binding.previewLayout.setBackgroundColor(Color.parseColor(bgColor))

        binding.hintText.setTextWithColor(step!!.captureDescription, textColor)
        binding.captureButton.setTextAndColor(uploadPdf, buttonFontColor)
        binding.captureButton.setBackgroundResource(R.drawable.button_state)
        binding.captureButton.applyBackgroundStyle(
            ResourcesCompat.getDrawable(resources, R.drawable.button_spl, null),
            AppPreferences.getThemeColor(activity!!),
            AppPreferences.getGeneralConfigs(activity!!)!!.secorndaryButtonBorderColor,
            0f,
            null,
            buttonRadius
        )
        binding.previewImage.setImageResource(R.drawable.ic_upload)

        // Button logic
        binding.captureButton.setOnClickListener(UploadClickListener(this, 0))

        binding.previewImage.setColorFilter(Color.parseColor(iconColor))
        // The capture button and the preview image share CaptureClickListener, told apart only by
        // the 0 or 1 index passed in.
        binding.previewImage.setOnClickListener(UploadClickListener(this, 1))

        cameraWidth = binding.cameraPreview.width
    }

    fun startCamera() {
        // version must already be set because its aspectRatio is dereferenced; cameraFacing passes
        // 0 for back or 1 for front.
        cameraHelper = CameraController(activity!!, cameraFacing, binding.cameraPreview, this, version!!.aspectRatio)
        binding.cameraPreview.surfaceTextureListener = textureListener
    }

    override fun onPhotoCaptured(photoFile: File?) {
        // A null file is ignored and this screen stays in place.
        photoFile?.let {
            val fragment = DocumentCropFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("step", this@CaptureStepFragment.step)
                    putSerializable("file", photoFile)
                    putParcelable("versionb_list", version)
                    putInt("width", this@CaptureStepFragment.binding.overlayLayout.width)
                    putInt("step_config_id", stepConfigId)
                    putInt("cameraWitdh", cameraWidth)
                }
            }
            (getActivity() as KYCStepsActivity).replaceFragment(R.id.fragment_container, fragment)
        }
    }

    /**
     * Builds a new controller instead of reopening the existing one.
     */
    override fun onRetryCamera() {
        startCamera()
    }

    // All permissions are granted: the camera starts.
    override fun onPermissionsGranted() {
        startCamera()
    }

    override fun onPermissionsDenied(deniedPermissions: MutableList<String>) {
        val okButton = AppPreferences.getGeneralConfigs(activity!!)!!.okText ?: resources.getString(R.string.ok)
        val title = AppPreferences.getGeneralConfigs(activity!!)!!.permissionDeniedText ?: resources.getString(R.string.permission_denied)
        val message = AppPreferences.getGeneralConfigs(activity!!)!!.changePermissionText ?: resources.getString(R.string.change_permission)

        // Only the first denied permission is looked at; a denied coarse location still starts the camera
        val iterator = deniedPermissions.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == android.Manifest.permission.ACCESS_COARSE_LOCATION) {
                startCamera()
            } else {
                // The dialog's button only dismisses it, and the camera is not started for any
                // denied permission other than coarse location.
                showAlertDialog(
                    title,
                    message,
                    okButton,
                    "",
                    ActionCallback { }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until startCamera has created a controller; each resume gives it a fresh
        // background thread and handler before the camera opens.
        cameraHelper?.let {
            it.backgroundThread = HandlerThread("Camera Background")
            it.backgroundThread!!.start()
            it.backgroundHandler = Handler(it.backgroundThread!!.looper)
            // When the texture is ready the camera opens at the preview's current size; otherwise
            // the texture listener is attached again.
            if (binding.cameraPreview.isAvailable) {
                it.openCamera(binding.cameraPreview.width, binding.cameraPreview.height)
            } else {
                binding.cameraPreview.surfaceTextureListener = textureListener
            }
        }
    }

    override fun onPause() {
        // The camera is closed before the thread is stopped, and join waits for that thread to
        // end; the thread and handler fields are cleared only if join is not interrupted.
        cameraHelper?.let {
            it.closeCamera()
            it.backgroundThread!!.quitSafely()
            try {
                it.backgroundThread!!.join()
                it.backgroundThread = null
                it.backgroundHandler = null
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores null under the key formed by the version type followed by the customer id, for
        // example type "ID" and id 5 give "ID5"; version must be non-null here.
        AppPreferences.saveSecureStringAlt(activity!!, version!!.type + AppPreferences.getCustomerDetail(activity!!)!!.id, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returned data is tagged with key "upload_pdf", the step config id, the version and the
        // stored id before going to the superclass.
        if (data != null) {
            val bundle = Bundle().apply {
                putString("key", "upload_pdf")
                putInt("step_config_id", stepConfigId)
                putParcelable("versionb_list", version)
            }
            data.putExtra("id", AppPreferences.getStoredId(activity!!))
            data.putExtras(bundle)
        }
        // The superclass always receives 101 as the result code, whatever resultCode arrived.
        super.onActivityResult(requestCode, 101, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results reach the permission helper after the superclass call, and its callbacks, such
        // as onPermissionsDenied, come back to this fragment.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
