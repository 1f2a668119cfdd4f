/*
 * Runs one capture step of the KYC flow. A CaptureOverlay is kept as child 0 of the top layout,
 * and confirming renders it to a JPEG. For versions with more than one step, the first confirm
 * stores that image, Base64-encoded in secure preferences, as the front side and resets the pad
 * for the back. A later confirm, or any confirm in a single-step version, calls sendImage, which
 * uploads through the activity's KycViewModel and then shows a ReviewFragment. onDestroy clears
 * the stored front image.
 */
package app.kyc.capture

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import base.BaseViewModel
import app.ui.binding.LottieButtonsBinding
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import Ae.PartFactory as DataUrlConverter
import datamanager.model.config.Step
import datamanager.model.config.Version
import androidx.core.content.res.ResourcesCompat as DrawableUtils
import app.events.EventKeys
import T9.ViewModelLocator as SavedStateViewModelFactory
import app.io.FileUtils
import app.ui.custom.AnimatorCallbackListener
import app.amani.helpers.AppPreferences
import app.kyc.KycRulesFragment as ReviewFragment
import storage.ImageStore
import app.ui.dialog.BaseViewModelFragment
import okhttp3.MultipartBody.Part as ImagePart
import app.kyc2.KycViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

open class CaptureFragment : BaseViewModelFragment<KycViewModel>(), View.OnClickListener {

    lateinit var binding: LottieButtonsBinding
    lateinit var hostActivity: FragmentActivity
    var version: Version? = null
    var stepConfigId: Int = 0
    /**
     * 0 while the front side is captured. It becomes 1 once the front image is saved, so the reset
     * then shows steps[1].captureTitle.
     */
    var stepIndex: Int = 0
    /**
     * Holds the JPEG written on the multi-step path. It is read back and Base64-encoded before
     * being saved as the front image.
     */
    lateinit var tempFile: File
    var isCapturing: Boolean = false
    /**
     * Always inserted at index 0 of topLayout, because the confirm handler renders child 0. It is
     * replaced with a fresh instance on clear.
     */
    lateinit var overlay: CaptureOverlay

    /**
     * Builds the KycViewModel from the host activity, which must be attached, or requireNonNull
     * throws.
     */
    final override fun createViewModel(): KycViewModel? {
        val currentActivity = activity
        Objects.requireNonNull(currentActivity)
        return SavedStateViewModelFactory(currentActivity as ViewModelStoreOwner).get(KycViewModel::class.java)
    }

    final override fun getLayoutId(): Int {
        return R.layout.fragment_overlay_capture
    }

    final override fun bindViews(view: View?, viewModel: KycViewModel?) {
        val kycViewModel = viewModel as KycViewModel?
        binding = super.binding as LottieButtonsBinding
        hostActivity = requireActivity()
        overlay = CaptureOverlay(this, context)
        binding.topLayout.addView(overlay, 0)
        overlay.requestFocus()
        val args = arguments
        if (args != null) {
            version = args.getParcelable<Version>("versionb_list")
            val step = args.getParcelable<Step>("step")
            stepConfigId = args.getInt("step_config_id")
            val currentVersion = version
            // The status text starts with the first step's capture title. Later titles are set on
            // reset, once stepIndex has advanced.
            if (currentVersion != null) {
                (hostActivity as KYCStepsActivity).setStatusText(currentVersion.steps[0].captureTitle)
            }
        }
        val buttonRadius = AppPreferences.getGeneralConfigs(hostActivity)!!.buttonRadiusAndroid ?: 20
        // The arguments must have supplied a version by this point, or version!! throws. onClick,
        // sendImage and onDestroy rely on it too.
        val clearText = version!!.clearText ?: resources.getString(R.string.clear)
        val confirmText = AppPreferences.getGeneralConfigs(hostActivity)!!.confirmText
            ?: resources.getString(R.string.okay)
        val signatureText = version!!.signatureMatchText ?: resources.getString(R.string.signature_match)

        binding.secondaryButton.setOnClickListener(this)
        binding.secondaryButton.setTextAndColor(
            clearText,
            AppPreferences.getGeneralConfigs(hostActivity)!!.secorndaryButtonTextColor
        )
        binding.secondaryButton.applyBackgroundStyle(
            DrawableUtils.getDrawable(
                resources,
                R.drawable.ic_right_arrow_white,
                null
            ),
            AppPreferences.getSecondaryButtonBackgroundColor(hostActivity),
            AppPreferences.getGeneralConfigs(hostActivity)!!.secorndaryButtonBorderColor,
            0f,
            null,
            buttonRadius
        )

        binding.primaryButton.setOnClickListener(this)
        // The confirm button starts disabled with dimmed text. The clear branch of onClick
        // restores exactly this state, so the two blocks must be changed together.
        binding.primaryButton.isEnabled = false
        binding.primaryButton.setTextWithDimmedColor(
            confirmText,
            AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonTextColor
        )
        binding.primaryButton.applyBackgroundStyle(
            DrawableUtils.getDrawable(
                resources,
                R.drawable.ic_right_arrow_white,
                null
            ),
            AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
            AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
            128f,
            AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
            buttonRadius
        )

        binding.root.setBackgroundColor(
            Color.parseColor(AppPreferences.getGeneralConfigs(hostActivity)!!.appBackground)
        )
        binding.statusText.setTextWithColor(
            signatureText,
            AppPreferences.getAppFontColor(hostActivity)
        )
        binding.lottieAnimation.addAnimatorListener(AnimatorCallbackListener(this, 2))
    }

    final override fun onClick(v: View?) {
        val app_ok: String = AppPreferences.getGeneralConfigs(hostActivity)!!.confirmText ?: (
                (resources.getString(R.string.okay))).toString()
        val buttonRadius = AppPreferences.getGeneralConfigs(hostActivity)!!.buttonRadiusAndroid ?: 20

        when (v!!.id) {
            R.id.secondary_button -> {
                val clearEvent = EventKeys.ClearButton.key
                val clearData = ArrayList<String>()
                // Removing the overlay and adding a new one discards whatever was drawn. The new
                // one goes back to index 0, where the confirm handler looks for it.
                binding.topLayout.removeView(overlay)
                overlay = CaptureOverlay(
                    this,
                    hostActivity
                )
                binding.topLayout.addView(overlay, 0)
                overlay.requestFocus()
                binding.primaryButton.isEnabled = false
                binding.primaryButton.setTextWithDimmedColor(
                    app_ok,
                    AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonTextColor
                )
                binding.primaryButton.applyBackgroundStyle(
                    DrawableUtils.getDrawable(
                        resources,
                        R.drawable.ic_right_arrow_white,
                        null
                    ),
                    AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
                    AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
                    128f,
                    AppPreferences.getGeneralConfigs(hostActivity)!!.primaryButtonBackgroundColor,
                    buttonRadius
                )
                // The status text changes only after the front side is saved, and then shows the
                // title of the step at stepIndex. A reset during the first side leaves it alone.
                if (stepIndex > 0)
                    (hostActivity as KYCStepsActivity).setStatusText(version!!.steps[stepIndex].captureTitle)
            }

            R.id.primary_button -> {
                val confirmEvent = EventKeys.Confirm.key
                val confirmData = ArrayList<String>()
                val view = binding.topLayout.getChildAt(0)
                // JPEG has no alpha channel, so painting white first keeps unmarked areas white in
                // the output.
                view.setBackgroundColor(Color.WHITE)
                view.isDrawingCacheEnabled = true
                // The cache is copied before it is disabled, because turning the cache off
                // destroys the bitmap it returned.
                val bitmap = Bitmap.createBitmap(view.drawingCache)
                view.isDrawingCacheEnabled = false
                val byteArrayOS = ByteArrayOutputStream()
                // Compressed at quality 100. The same bytes feed the temp file, the stored front
                // image and the uploaded back image.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS)
                val byteArray = byteArrayOS.toByteArray()

                // Example: in a two-step version, the first confirm finds nothing stored, so the
                // image is saved as the front and stepIndex goes to 1. The second confirm finds
                // the stored front and reaches sendImage with both sides. A one-step version
                // always goes straight to sendImage.
                if (version!!.steps.size > 1) {
                    try {
                        tempFile =
                            File.createTempFile("JPEG_", ".jpg", hostActivity!!.externalCacheDir)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // The stream is closed in finally, so a failed write does not leave the file
                    // open.
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(tempFile)
                        fos.write(byteArray)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                    // Treats the capture as the front side only while ImageStore returns no stored
                    // front image for this version type.
                    if (ImageStore.getStoredImage(
                            hostActivity,
                            StringBuilder("front").append(version!!.type), hostActivity
                        ) == null && version!!.steps.size > 1
                    ) {
                        // If reading or encoding fails, nothing is saved and the step stays on the
                        // front side.
                        var fileByteArray = ""
                        try {
                            val file = tempFile
                            val frontImage: ByteArray = FileUtils.readBytes(file)
                            fileByteArray = Base64.encodeToString(frontImage, Base64.DEFAULT)
                        } catch (out: OutOfMemoryError) {
                            out.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            if (::tempFile.isInitialized) tempFile.delete()
                        }
                        if (fileByteArray.isEmpty()) return
                        // The key combines "front", the version type and the customer id.
                        // onDestroy writes null under the same key.
                        AppPreferences.saveSecureStringAlt(
                            hostActivity,
                            "front" + version!!.type + AppPreferences.getCustomerDetail(hostActivity)!!.id,
                            fileByteArray
                        )

                        stepIndex += 1
                        // reset the pad to capture the back image
                        onClick(binding.secondaryButton)
                    } else {
                        if (::tempFile.isInitialized) tempFile.delete()
                        sendImage(byteArray)
                    }
                } else {
                    sendImage(byteArray)
                }
            }
        }
    }

    /**
     * Sends the just-captured bytes as the back image, pairing them with a stored front image when
     * ImageStore has one, then moves on to review.
     */
    fun sendImage(byteArray: ByteArray) {
        var backImage: ImagePart? = null
        var frontImage: ImagePart?

        val imageFront = ImageStore.getStoredImage(
            hostActivity,
            StringBuilder("front").append(version!!.type), hostActivity
        )
        // The stored value is Base64 text, so it is wrapped as a JPEG data URL for
        // DataUrlConverter, like the back image below.
        frontImage = if (imageFront == null) {
            null
        } else {
            DataUrlConverter.fromDataUri("data:image/jpeg;base64,$imageFront")
        }

        backImage = DataUrlConverter.fromDataUri(
            "data:image/jpeg;base64," + Base64.encodeToString(
                byteArray,
                Base64.DEFAULT
            )
        )

        // With no front image, the current capture goes in the first image slot and the second
        // slot is null. Otherwise the front goes first and the current capture second.
        if (frontImage == null) {
            viewModel.upload_doc(
                stepConfigId,
                version!!,
                backImage,
                null
            )
        } else {
            viewModel.upload_doc(
                stepConfigId,
                version!!,
                frontImage,
                backImage
            )
        }
        if (activity != null) {
            activity?.supportFragmentManager?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val mCameraFragment = ReviewFragment()
        val args = Bundle()
        args.putParcelable("versionb_list", version)
        mCameraFragment.arguments = args

        (hostActivity as KYCStepsActivity).addFragment(R.id.fragment_camera, mCameraFragment)
    }

    /**
     * Saves null under the key the front image was stored with, so the stored front side does not
     * outlive this fragment.
     */
    final override fun onDestroy() {
        super.onDestroy()
        AppPreferences.saveSecureStringAlt(
            hostActivity,
            "front" + version!!.type + AppPreferences.getCustomerDetail(hostActivity)!!.id,
            null
        )
    }
}
