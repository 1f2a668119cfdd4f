/*
 * Shows a captured document photo in a crop view and passes the user on to an ID check screen when
 * they tap the crop button. `bindViews` reads the step, version, file and flags from the fragment
 * arguments and stores them in fields. It trims the photo to the camera preview width, forces a
 * rectangular crop window, fixes the window's aspect ratio from the version, and styles the screen
 * from the general configs. `navigateToResult` then reads those same fields, so it depends on
 * `bindViews` having run with arguments. Host-specific calls are tried against both activity
 * types, and the failing cast is swallowed.
 */
package app.kyc.capture2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.dialog.BaseViewModelFragment
import app.camera.CheckIdFragment
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import cropper.CropBitmapUtils
import cropper.ImageScaleType
import cropper.OverlayShape
import app.ui.binding.ManualCropBinding
import datamanager.model.config.Step
import datamanager.model.config.Version
import androidx.core.content.res.ResourcesCompat as ResourceDrawables
import app.kyc2.KycViewModel
import app.amani.helpers.AppPreferences
import T9.ViewModelLocator as ViewModelResolver
import java.io.File
import java.io.IOException
import java.util.Objects

class DocumentCropFragment : BaseViewModelFragment<KycViewModel>() {
    private lateinit var activity: FragmentActivity
    private lateinit var step: Step
    private lateinit var version: Version
    private lateinit var file: File
    private var tempFile: File? = null
    private var bitmap: Bitmap? = null
    private var stepConfigId: Int = 0
    private var comesFrom: String? = null
    /**
     * Compared case-insensitively with "true"; while it holds the default "false", only
     * `step.confirmationTitle` is pushed to the host's title.
     */
    private var fromDocumentCropper: String = "false"
    /**
     * Width the decoded photo is centre-trimmed to; it stays 0 when the argument is absent.
     */
    private var cameraWidth = 0

    private var nfcEnabled: Boolean = false

    private lateinit var binding: ManualCropBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_address_document_preview
    }

    override fun createViewModel(): KycViewModel {
        val activity = getActivity()
        // Throws if the fragment is not attached to an activity when the view model is created.
        Objects.requireNonNull(activity)
        return ViewModelResolver(activity as ViewModelStoreOwner).get(KycViewModel::class.java)
    }

    override fun bindViews(view: View, viewModel: KycViewModel) = with(viewModel) {
        binding = (this@DocumentCropFragment as BaseViewModelFragment<*>).binding as ManualCropBinding
        activity = getActivity() as FragmentActivity
        try {
            // On IOException `tempFile` stays null, and the crop button then passes null on.
            tempFile = File.createTempFile("JPEG_", ".jpg", activity.externalCacheDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val args = arguments
        // Without arguments nothing is styled, the crop button gets no listener, and the lateinit
        // fields stay unset, so `navigateToResult` would throw.
        if (args != null) {
            val mKycViewsCustomized =
                AppPreferences.getGeneralConfigs(activity)!!.hideLogo ?: false

            // The `!!` and the cast throw if the caller left out any of these keys.
            step = args.getParcelable("step")!!
            version = args.getParcelable("versionb_list")!!
            file = args.getSerializable("file") as File
            stepConfigId = args.getInt("step_config_id")
            cameraWidth = args.getInt("mCameraWidth")
            comesFrom = args.getString("comesFrom")
            // `nfc_enabled` is read only when `from_document_cropper` is present; otherwise it
            // keeps false.
            if (args.getString("from_document_cropper") != null) {
                fromDocumentCropper = args.getString("from_document_cropper")!!
                nfcEnabled = args.getBoolean("nfc_enabled")
            }

            val cropAndUpoloadText =
                AppPreferences.getGeneralConfigs(activity)!!.cropAndUpoloadText
                    ?: resources.getString(R.string.amani_crop_and_upload_data)


            val confirmationDescription = if (step.confirmationDescription != null)
                step.confirmationDescription
            else resources.getString(R.string.amani_desc_confirm_identitiy_info)
            val appFontColor = if (AppPreferences.getGeneralConfigs(activity)!!.appFontColor != null)
                AppPreferences.getGeneralConfigs(activity)!!.appFontColor else "#000000"
            val primaryButtonTextColor =
                if (AppPreferences.getGeneralConfigs(activity)!!.primaryButtonTextColor != null)
                    AppPreferences.getGeneralConfigs(activity)!!.primaryButtonTextColor else "#ffffff"
            val primaryButtonBackgroundColor =
                AppPreferences.getGeneralConfigs(activity)!!.primaryButtonBackgroundColor ?: "#000000"
            val appBackgroundColor = if (AppPreferences.getGeneralConfigs(activity)!!.appBackground != null)
                AppPreferences.getGeneralConfigs(activity)!!.appBackground else "#ffffff"

            val radius = AppPreferences.getGeneralConfigs(activity)!!.buttonRadiusAndroid
                ?: 20

            val aspectRatio: Double = version.aspectRatio ?: 0.0
            // The ratio is expressed as a height per 100 width units and truncated, e.g. 0.636
            // becomes 63, giving the crop window ratio 100:63.
            val intFragDoc: Int = (aspectRatio * 100.0).toInt()

            // Only one of the two casts can succeed for a given host, and the ClassCastException
            // from the other is ignored.
            try {
                (activity as KYCStepsActivity).setStatusText(step.confirmationTitle)
            } catch (e: Exception) {
            }

            try {
                (activity as NFCScanActivity).setStatusText(step.confirmationTitle)
            } catch (e: Exception) {
            }

            // A screen reached from the cropper overrides the confirmation title with
            // `version.title`.
            if (fromDocumentCropper.equals("true", true)) {

                try {
                    (activity as KYCStepsActivity).setStatusText(version.title)
                } catch (e: Exception) {
                }

                try {
                    (activity as NFCScanActivity).setStatusText(version.title)
                } catch (e: Exception) {
                }
            }

            // If the file is missing, no bitmap is set and the crop view's visibility is left as
            // the layout defines it.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.absolutePath)
                val bm = bitmap
                val overlayView = binding.cropView.mCropOverlayView
                if (overlayView.mCropShape != OverlayShape.RECTANGLE) {
                    overlayView.mCropShape = OverlayShape.RECTANGLE
                    overlayView.invalidate()
                }
                try {

                    // Centre-crop the photo to the camera preview width
                    if (cameraWidth < bm!!.width) {
                        // Example: a 1200 px wide photo with `cameraWidth` 1000 gives start 200,
                        // so the copy begins at x=100 and is 1000 px wide, cutting 100 px from
                        // each side.
                        val start = (bm.width - cameraWidth)

                        bitmap = Bitmap.createBitmap(
                            bm,
                            (start / 2),
                            0,
                            bm.width - start,
                            bm.height,
                        )

                        binding.cropView.mCropOverlayView.setInitialCropWindowRect(null)
                        binding.cropView.setBitmap(bitmap, 0, null, 1, 0)
                    } else {
                        binding.cropView.mCropOverlayView.setInitialCropWindowRect(null)
                        binding.cropView.setBitmap(bm, 0, null, 1, 0)
                    }

                } catch (e: Exception) {
                    // Reached when `decodeFile` returned null (the `bm!!` throws) or
                    // `createBitmap` rejects the region, e.g. `cameraWidth` 0 makes the width 0;
                    // the untrimmed bitmap is shown instead.
                    binding.cropView.mCropOverlayView.setInitialCropWindowRect(null)
                    binding.cropView.setBitmap(bm, 0, null, 1, 0)
                }

                // A version without an aspect ratio leaves the crop window free-form.
                if (aspectRatio != 0.0) {
                    val aspectOverlay = binding.cropView.mCropOverlayView
                    aspectOverlay.setAspectRatioX(100)
                    aspectOverlay.setAspectRatioY(intFragDoc)
                    if (!aspectOverlay.mFixAspectRatio) {
                        aspectOverlay.mFixAspectRatio = true
                        // An already drawn window is rebuilt so the new fixed ratio applies now;
                        // an uninitialized one picks it up when it is first set up.
                        if (aspectOverlay.mInitializedCropWindow) {
                            aspectOverlay.initCropWindow()
                            aspectOverlay.invalidate()
                        }
                    }
                }

                // Changing the scale type resets the zoom and the crop window
                val cropView = binding.cropView
                val scaleType = ImageScaleType.CENTER_INSIDE
                if (scaleType != cropView.mScaleType) {
                    cropView.mScaleType = scaleType
                    cropView.mZoom = 1.0f
                    cropView.mZoomOffsetY = 0f
                    cropView.mZoomOffsetX = 0f
                    val scaleOverlay = cropView.mCropOverlayView
                    // The edges are emptied before `initCropWindow` so the window is rebuilt from
                    // scratch rather than from the previous rectangle.
                    if (scaleOverlay.mInitializedCropWindow) {
                        scaleOverlay.mCropWindowHandler.mEdges.set(CropBitmapUtils.EMPTY_RECT)
                        scaleOverlay.initCropWindow()
                        scaleOverlay.invalidate()
                    }
                    cropView.requestLayout()
                }
                binding.cropView.visibility = View.VISIBLE
            }

            // `Color.parseColor` throws IllegalArgumentException if a configured colour string is
            // malformed.
            binding.contentLayout.setBackgroundColor(Color.parseColor(appBackgroundColor))
            binding.cropContainer.setBackgroundColor(Color.parseColor(appBackgroundColor))
            // The title appears only when the step supplies its own description.
            if (step.confirmationDescription != null) {
                binding.titleText.setTextWithColor(
                    confirmationDescription!!,
                    appFontColor!!
                )
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }
            binding.cropButton.setTextAndColor(cropAndUpoloadText!!, primaryButtonTextColor!!)
            binding.cropButton.applyBackgroundStyle(
                ResourceDrawables.getDrawable(resources, R.drawable.sb_next, null),
                AppPreferences.getGeneralConfigs(activity)!!.primaryButtonBackgroundColor,
                primaryButtonBackgroundColor,
                0f,
                null,
                radius!!
            )
            // The button writes the crop to `tempFile`, the cache file created at bind time, and hands it over.
            binding.cropButton.setOnClickListener { binding.cropView.writeCroppedImage(tempFile); navigateToResult(tempFile) }
            val color =  AppPreferences.getGeneralConfigs(activity)!!.appFontColor ?: "#000000"
            val closeImageView = view.findViewById<ImageView>(R.id.close_text)

            // A true `hideLogo` config hides the close icon; otherwise the icon is tinted with the
            // app font colour.
            if (mKycViewsCustomized == true) {
                closeImageView.visibility = View.GONE
            } else {
                closeImageView.setColorFilter(Color.parseColor(color))
            }
        }


        // Makes the `with` block evaluate to Unit, matching `bindViews`' return type.
        Unit


    }

    /**
     * Builds arguments with the same keys `bindViews` reads, always marking
     * `from_document_cropper` as "true", and passes on the given file. It throws if `step` or
     * `version` were never set.
     */
    fun navigateToResult(file: File?) {
        val fragment = CheckIdFragment()
        val bundle = Bundle()
        bundle.putBoolean("nfc_enabled", nfcEnabled)
        bundle.putInt("step_config_id", stepConfigId)
        bundle.putParcelable("step", step)
        bundle.putSerializable("file", file)
        bundle.putParcelable("versionb_list", version)
        bundle.putString("from_document_cropper", "true")
        bundle.putString("comesFrom", comesFrom)
        bundle.putString("tool_bar_tittle", null)
        fragment.arguments = bundle

        // Only the host type whose cast succeeds shows the fragment; the other attempt fails
        // silently.
        try {
        (getActivity() as KYCStepsActivity).replaceFragment(getId(), fragment)
    } catch (e: Exception) { }
        try {
        (getActivity() as NFCScanActivity).replaceFragment(2131362085, fragment)
    } catch (e: Exception) { }
    }
}
