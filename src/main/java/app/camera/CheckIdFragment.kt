/*
 * Shows a captured document photo for confirmation, then either sends it on or returns the user to
 * the camera. bindViews reads the step, version and image file from the arguments. It then
 * branches on the general config's skipConfirmation flag. When the flag is set, it stores the
 * image as a Base64 front or back side and routes to cropping, MRZ scanning, the no-NFC screen or
 * an upload without user input. Otherwise it draws a themed preview with retake and confirm
 * buttons. Uploads go through the activity-scoped KycViewModel, whose resultState and errorMessage
 * drive the progress bar and messages. The host may be NFCScanActivity or KYCStepsActivity, so
 * navigation tries a cast to each and swallows the one that fails.
 */
package app.camera

import android.media.ExifInterface as ExifReader
import app.dispatch3.toRequestBody
import app.io.FileBytes
import app.amani.helpers.AppPreferences
import app.amani.helpers.CameraUtils
import app.amani.helpers.IdCounter
import app.helpers.ImageRotator
import app.kyc.KycRulesFragment as NextStepFragment
import app.kyc2.KycViewModel
import app.kyc2.ResultState
import app.text.StringBuilderUtilsKt
import app.ui.dialog.BaseViewModelFragment
import Ae.PartFactory
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.meltenia.R
import app.ui.binding.DocumentResultBinding as FragmentCheckIdBinding
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.meltenia.screens.nfc.view.NoNfcActivity
import datamanager.model.config.Step
import datamanager.model.config.Version
import datamanager.repomanager.autocrop.AutoCropImp
import java.io.File
import java.io.IOException
import java.util.HashMap
import org.jmrtd.lds.icao.MRZInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CheckIdFragment : BaseViewModelFragment<KycViewModel>() {
    /**
     * Typed binding set in bindViews. Every later UI access dereferences it with !!, so bindViews
     * must run before any helper that touches views.
     */
    private var binding5: FragmentCheckIdBinding? = null
    lateinit var mContext: FragmentActivity
    private var arguments2: Bundle? = null
    var step: Step? = null
    var mVersion: Version? = null
    var imageFile: File? = null
    private var stepConfigId = 0
    var nfcEnabled = false
    /**
     * Kept as text rather than a Boolean: compared case-insensitively against "true" and parsed
     * with Boolean.valueOf. It stays "false" unless the argument is present.
     */
    var fromDocumentCropper: String? = "false"
    private var toolBarTitle: String? = null
    /**
     * Holds the unrotated preview decoded for the non-trailing layout.
     */
    private var previewBitmap: Bitmap? = null

    private var comesFrom: String? = null
    var mrzInfo: MRZInfo? = null

    override fun getLayoutId(): Int = R.layout.fragment_check_id

    /**
     * Using the activity as the ViewModelProvider owner shares one KycViewModel across fragments
     * of the same host, so resultState and errorMessage outlive this fragment.
     */
    override fun createViewModel(): KycViewModel {
        return ViewModelProvider(
            requireActivity()
        )[KycViewModel::class.java]
    }

    override fun bindViews(view: View, viewModel: KycViewModel) {
        // The base class exposes a generic binding; the cast assumes getLayoutId's layout produced
        // a FragmentCheckIdBinding.
        binding5 = binding as FragmentCheckIdBinding

        mContext = requireActivity()
        // Observed with the fragment as lifecycle owner. Success hides the progress bar and pops
        // the back stack. Error shows the throwable message, where toString turns a null message
        // into the text "null". Any other state only hides the progress bar.
        this.viewModel!!.resultState.observe(this) { result ->
            when (result) {
                is ResultState.Loading -> showProgressBar()
                is ResultState.Success -> {
                    hideProgressBar()
                    popBackStackIfNeeded()
                }

                is ResultState.Error -> {
                    hideProgressBar()
                    showMessageBar(result.throwable.message.toString())
                }

                else -> {hideProgressBar()}
            }
        }
        // Error strings posted from uploadCroppedImage's handlers arrive here and are shown
        // through showApiError.
        this.viewModel!!.errorMessage.observe(this) { message ->
            showApiError(message)
        }
        // The server's autocrop answer decides between the chip read and another photo.
        this.viewModel!!.result?.observe(this, AutocropObserver(this, 1))
        // Get arguments
        arguments2 = arguments
        // With no arguments, every field keeps its default and only the click listeners below are
        // installed.
        if (arguments2 != null) {
            step = arguments2!!.getParcelable("step")
            mVersion = arguments2!!.getParcelable("versionb_list")
            // A missing "file" entry leaves imageFile null, and the many imageFile!! uses below
            // would then throw.
            imageFile = arguments2!!.getSerializable("file") as File?
            stepConfigId = arguments2!!.getInt("step_config_id")
            // getInt and getBoolean yield 0 and false when the key is absent.
            nfcEnabled = arguments2!!.getBoolean("nfc_enabled")
            comesFrom = arguments2!!.getString("comesFrom")

            // Only a present value overrides the "false" default.
            if (arguments2!!.getString("from_document_cropper") != null) {
                fromDocumentCropper = arguments2!!.getString("from_document_cropper")
            }

            // The key is spelled "tool_bar_tittle" and must match what openMrzScanner writes.
            if (arguments2!!.getString("tool_bar_tittle") != null) {
                toolBarTitle = arguments2!!.getString("tool_bar_tittle")
            }
            // Declared before the branch but assigned only in the confirmation branch, which is
            // the only place they are read.
            var appFontColor: String?
            val tryAgainText: String?
            val confirmText: String?
            val secondaryButtonTextColor: String?
            val primaryButtonTextColor: String?
            val secondaryButtonBorderColor: String?
            val primaryButtonBackgroundColor: String?
            val buttonRadius: Int?
            val skipConfirmationScreen: Boolean = if (AppPreferences.getGeneralConfigs(mContext)!!.skipConfirmation != null) {
                AppPreferences.getGeneralConfigs(mContext)!!.skipConfirmation!!
            } else {
                false
            }
            if (skipConfirmationScreen){
                // Leaving this block early still sets the click listeners below
                run skipFlow@{
                    // No confirmation is asked in this flow, so both buttons are hidden and only
                    // the theme background shows.
                    binding5!!.bodyLayout.setBackgroundColor(Color.parseColor(AppPreferences.getThemeColor(mContext)))
                    binding5!!.backButton.visibility = View.GONE
                    binding5!!.nextButton.visibility = View.GONE
                    if (nfcEnabled) {
                        // No stored front image for this version type means the current file is
                        // the front side.
                        if (StringBuilderUtilsKt.findEncodedImage(mContext, StringBuilder("front").append(mVersion!!.type), mContext) == null) {
                            // Only a version with more than one step stores the file as the front
                            // and waits for another capture. A single-step version falls through
                            // to the back-side handling below.
                            if (mVersion!!.steps.size > 1) {
                                // Key is "front" + type + customer id, e.g. type "P" and id 42
                                // give "frontP42".
                                val frontKey = "front" + mVersion!!.type + AppPreferences.getCustomerDetail(mContext)!!.id
                                val frontFile = imageFile!!
                                var encodedFront = ""
                                try {
                                    // Read or encode failures, including OutOfMemoryError on a
                                    // large file, are printed and the camera reopens for another
                                    // photo instead of saving.
                                    encodedFront = Base64.encodeToString(FileBytes.readAll(frontFile), Base64.DEFAULT)
                                } catch (e: OutOfMemoryError) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (encodedFront.isEmpty()) {
                                    openCameraScreen()
                                    return@skipFlow
                                }
                                AppPreferences.saveSecureStringAlt(mContext, frontKey, encodedFront)

                                // manualCrop!! throws when the version leaves it null. Manual crop
                                // returns to the camera for the next side. Otherwise, coming from
                                // the cropper opens the MRZ scanner, and any other case pops back.
                                if (mVersion!!.manualCrop!!) {
                                    openCameraScreen()
                                } else {
                                    if (fromDocumentCropper.equals("true", true)) {
                                        openMrzScanner()
                                    } else {
                                        popBackStackIfNeeded()
                                    }
                                }
                                return@skipFlow
                            }
                        }
                        // Reached when a front already exists or the version has one step.
                        // isNfcAvailable only checks that an adapter exists; without one, control
                        // skips to the upload at the end of the block.
                        if(isNfcAvailable()){
                            val backKey = "back" + mVersion!!.type + AppPreferences.getCustomerDetail(mContext)!!.id
                            val backFile = imageFile!!
                            var encodedBack = ""
                            try {
                                encodedBack = Base64.encodeToString(FileBytes.readAll(backFile), Base64.DEFAULT)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (encodedBack.isEmpty()) {
                                openCameraScreen()
                                return@skipFlow
                            }
                            // The back side is stored under "back" + type + customer id before NFC
                            // is checked, so it is kept even when the no-NFC screen opens.
                            AppPreferences.saveSecureString(mContext, backKey, encodedBack)
                                val nfcManager = mContext!!.getSystemService(Context.NFC_SERVICE) as NfcManager
                                val nfcAdapter = nfcManager.defaultAdapter
                                // An adapter can exist but be switched off. The safe call treats a
                                // null adapter as off, which opens NoNfcActivity instead of
                                // cropping.
                                val isNfcEnabled = nfcAdapter?.isEnabled == true
                                if (isNfcEnabled) {
                                    uploadCroppedImage()
                                } else {
                                    openNoNfcScreen()
                                }
                            return@skipFlow
                        }
                    } else {
                        // Same front-side handling as the NFC branch, but without any NFC check
                        // afterwards.
                        if (StringBuilderUtilsKt.findEncodedImage(mContext, StringBuilder("front").append(mVersion!!.type), mContext) == null) {
                            if (mVersion!!.steps.size > 1) {
                                imageFile.toString()
                                val frontKey = "front" + mVersion!!.type + AppPreferences.getCustomerDetail(mContext)!!.id
                                val frontFile = imageFile!!
                                var encodedFront = ""
                                try {
                                    encodedFront = Base64.encodeToString(FileBytes.readAll(frontFile), Base64.DEFAULT)
                                } catch (e: OutOfMemoryError) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (encodedFront.isEmpty()) {
                                    openCameraScreen()
                                    return@skipFlow
                                }
                                AppPreferences.saveSecureStringAlt(mContext, frontKey, encodedFront)
                                if (mVersion!!.manualCrop!!) {
                                    openCameraScreen()
                                } else {

                                    if (fromDocumentCropper.equals("true", true)
                                    ) {
                                        openMrzScanner()
                                    } else {
                                        popBackStackIfNeeded()
                                    }
                                }
                                return@skipFlow
                            }
                        }
                    }

                    // Reached when the front was already stored, the version has one step, or the
                    // device has no NFC adapter. The front part is sent only if a stored front
                    // exists, otherwise it stays null.
                    var multipartBodyFront: MultipartBody.Part? = null
                    val s = StringBuilderUtilsKt.findEncodedImage(mContext, StringBuilder("front").append(mVersion!!.type), mContext)
                    if (s != null) {
                        // The stored Base64 text is wrapped as a JPEG data URI before becoming a
                        // request body.
                        multipartBodyFront = PartFactory.fromDataUri("data:image/jpeg;base64,$s")
                    }

                    val backFile = imageFile!!
                    var encodedBack = ""
                    try {
                        encodedBack = Base64.encodeToString(FileBytes.readAll(backFile), Base64.DEFAULT)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The back body is built only from a successful read. A failed read reopens
                    // the camera instead.
                    if (encodedBack.isEmpty()) {
                        openCameraScreen()
                        return@skipFlow
                    }
                    val multipartBodyBack: MultipartBody.Part = PartFactory.fromDataUri("data:image/jpeg;base64," + encodedBack)

                    // The upload is started and NextStepFragment is added at once. Its outcome
                    // reaches the resultState observer, not this code.
                    this.viewModel!!.upload_doc(stepConfigId, mVersion!!, multipartBodyFront, multipartBodyBack)
                    val cropFragmentRedirection = NextStepFragment()
                    val bundle1 = Bundle()
                    bundle1.putParcelable("versionb_list", mVersion)
                    cropFragmentRedirection.arguments = bundle1
                    // Only the cast matching the real host succeeds. The other throws and is
                    // ignored, so exactly one container receives the fragment.
                    try {
                        val nfcActivity = mContext as NFCScanActivity
                        nfcActivity.addFragment(R.id.fragmentContainerNfc, cropFragmentRedirection)
                    } catch (_: Exception) {
                    }
                    try {
                        val kycActivity = mContext as KYCStepsActivity
                        kycActivity.addFragment(R.id.fragment_container, cropFragmentRedirection)
                    } catch (_: Exception) {
                    }
                }
            } else {
                // Confirmation branch: each text and colour comes from the general config, else a
                // string resource, "#000000" or a radius of 20.
                binding5!!.bodyLayout.setBackgroundColor(Color.parseColor(AppPreferences.getThemeColor(mContext)))
                 tryAgainText = if (AppPreferences.getGeneralConfigs(mContext)!!.tryAgainText != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.tryAgainText!!
                } else {
                     resources.getString(R.string.try_again)
                }
                 confirmText = if (AppPreferences.getGeneralConfigs(mContext)!!.confirmText != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.confirmText!!
                } else {
                    resources.getString(R.string.confirm)
                }
                appFontColor = if (AppPreferences.getGeneralConfigs(mContext)!!.appFontColor != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.appFontColor!!
                } else {
                    "#000000"
                }
                secondaryButtonTextColor = if (AppPreferences.getGeneralConfigs(mContext)!!.secorndaryButtonTextColor != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.secorndaryButtonTextColor
                } else {
                    "#000000"
                }
                primaryButtonTextColor = if (AppPreferences.getGeneralConfigs(mContext)!!.primaryButtonTextColor != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.primaryButtonTextColor
                } else {
                    "#ffffff"
                }
                secondaryButtonBorderColor =  if (AppPreferences.getGeneralConfigs(mContext)!!.secorndaryButtonBorderColor != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.secorndaryButtonBorderColor
                } else {
                    "#000000"
                }
                primaryButtonBackgroundColor =  if (AppPreferences.getGeneralConfigs(mContext)!!.primaryButtonBackgroundColor != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.primaryButtonBackgroundColor
                } else {
                    "#000000"
                }
                buttonRadius = if (AppPreferences.getGeneralConfigs(mContext)!!.buttonRadiusAndroid != null) {
                    AppPreferences.getGeneralConfigs(mContext)!!.buttonRadiusAndroid!!
                } else {
                    20
                }

                // The heading prefers confirmationPageTitle and falls back to confirmationTitle.
                // The status text t uses confirmationTitle or an empty string.
                val title = if (step?.confirmationPageTitle != null) step?.confirmationPageTitle else step?.confirmationTitle

                val t = if (step?.confirmationTitle != null) step?.confirmationTitle else ""
                // A version type equal to this literal uses the trailing layout with an
                // EXIF-rotated image. Every other type uses the leading icon with title and
                // footer.
                if (mVersion!!.type == "XXX_SE_0") {
                    binding5!!.actionsLayout.visibility = View.VISIBLE
                    // The status text goes to whichever host type the cast matches. With a null
                    // step, step!! throws inside the try and is ignored.
                    try {
                        (mContext as NFCScanActivity?)!!.setStatusText(step!!.confirmationTitle)
                    } catch (_: Exception) {
                    }
                    try {
                        (mContext as KYCStepsActivity?)!!.setStatusText(step!!.confirmationTitle)
                    } catch (_: Exception) {
                    }
                    // A file that no longer exists leaves the trailing icon unset.
                    if (imageFile!!.exists()) {
                        val myBitmap =
                            BitmapFactory.decodeFile(imageFile!!.absolutePath)
                        val exif: ExifReader
                        try {
                            exif = ExifReader(imageFile!!.absolutePath)
                            val orientation = exif.getAttributeInt("Orientation", 0)
                            // EXIF orientation values
                            val rotationAngle = when (orientation) {
                                // For example, orientation 6 rotates the decoded bitmap by 90
                                // degrees. Any unlisted value gives 0 and leaves it as decoded.
                                6 -> 90f
                                3 -> 180f
                                8 -> 270f
                                else -> 0f
                            }
                            val rotatedBitmap = ImageRotator.rotate(myBitmap, rotationAngle)
                            binding5!!.trailingIcon.setImageBitmap(rotatedBitmap)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    binding5!!.subtitleText.setTextWithColor(
                        step!!.confirmationDescription,
                        appFontColor
                    )
                } else {
                    binding5!!.titleText.visibility = View.VISIBLE
                    binding5!!.leadingIcon.visibility = View.VISIBLE
                    binding5!!.footerText.visibility = View.VISIBLE
                    binding5!!.titleText.setTextWithColor(title,appFontColor)
                    // step!! makes this branch require a step argument, while the title above
                    // tolerates a null step.
                    binding5!!.footerText.setTextWithColor(step!!.confirmationDescription,appFontColor)



                    if (t != null) {
                        try {
                            (mContext as NFCScanActivity?)!!.setStatusText(t)
                        } catch (_: Exception) {
                        }
                        try {
                            (mContext as KYCStepsActivity?)!!.setStatusText(t)
                        } catch (_: Exception) {
                        }
                    }

                    if (imageFile!!.exists()) {
                        // The decoded bitmap is kept in previewBitmap. A null decode leaves the
                        // leading icon unchanged.
                        previewBitmap = BitmapFactory.decodeFile(imageFile!!.absolutePath)
                        if (previewBitmap != null) {
                            binding5!!.leadingIcon.setImageBitmap(previewBitmap)
                        }
                    }
                }

                // nextButton carries the try-again text and its listener reopens the camera.
                // backButton carries the confirm text and pops the back stack.
                binding5!!.nextButton.setTextAndColor(tryAgainText,secondaryButtonTextColor)
                // The retake button takes the theme colour and the secondary border colour. The
                // confirm button passes the primary background colour twice, and both buttons use
                // the same icon and radius.
                binding5!!.nextButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_baseline_refresh_24,
                    null
                ), AppPreferences.getThemeColor(mContext), secondaryButtonBorderColor, 0.0f, null, buttonRadius!!)
                binding5!!.backButton.setTextAndColor(confirmText,primaryButtonTextColor)
                binding5!!.backButton.applyBackgroundStyle(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_baseline_refresh_24,
                    null
                ), primaryButtonBackgroundColor, primaryButtonBackgroundColor, 0.0f, null, buttonRadius)

            }
        }

        // Set click listeners for buttons
        binding5!!.nextButton.setOnClickListener {
            // Retake replaces this fragment with DocumentCropFragment through openCameraScreen.
            openCameraScreen()
        }

        binding5!!.backButton.setOnClickListener {
            // Confirm pops the back stack on whichever host type the cast matches. A null mContext
            // throws inside the try and is ignored.
            try {
                (mContext!! as NFCScanActivity).popBackStackIfNeeded()
            }catch (it: Exception){}
            try {
                (mContext!! as KYCStepsActivity).popBackStackIfNeeded()
            }catch (it: Exception){}
        }
        // The buttons' own handlers take over: retake (0) and confirm (1, stores the side and goes on).
        binding5!!.nextButton.setOnClickListener(CropActionListener(this, 0))
        binding5!!.backButton.setOnClickListener(CropActionListener(this, 1))
    }

    fun isNfcAvailable(): Boolean {
        val nfcManager =
            mContext!!.getSystemService(Context.NFC_SERVICE) as NfcManager
        val nfcAdapter = NfcAdapter.getDefaultAdapter(mContext)
        return nfcAdapter != null
    }

    /**
     * Sends the crop screen the version's own nfc flag rather than this fragment's nfcEnabled, so
     * mVersion.nfc must not be null.
     */
    fun openCameraScreen() {
        val cropFragment = DocumentCropFragment()
        val args = Bundle().apply {
            putInt("step_config_id", stepConfigId)
            putString("screen_name", "camera_screen")
            putParcelable("versionb_list", mVersion)
            putBoolean("nfc_enabled", mVersion!!.nfc!!)
            putParcelable("step", step)
        }
        cropFragment.arguments = args

        // Only a KYCStepsActivity host performs the replacement. Under any other host the cast
        // fails and the call does nothing.
        try {
            (activity as KYCStepsActivity?)!!.replaceFragment(
                R.id.fragment_container,
                cropFragment
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Builds a non-cancelable dialog with the version's MRZ read-error text, or a resource
     * fallback. Title, message and OK label are coloured with the app font colour, and OK reopens
     * the camera.
     */
    fun showErrorDialog() {
        val tryAgain: String = if (AppPreferences.getGeneralConfigs(mContext)!!.tryAgainText != null) AppPreferences.getGeneralConfigs(mContext)!!.tryAgainText!! else resources.getString(R.string.try_again)
        val ok: String = if (AppPreferences.getGeneralConfigs(mContext)!!.okText != null) AppPreferences.getGeneralConfigs(mContext)!!.okText!! else resources.getString(R.string.button_ok)
        val message: String? = if (mVersion?.mrzReadErrorText != null) mVersion?.mrzReadErrorText!! else resources.getString(R.string.mrz_not_found)
        val fontColor: String = if (AppPreferences.getGeneralConfigs(mContext)!!.appFontColor != null) AppPreferences.getGeneralConfigs(mContext)!!.appFontColor!! else "#000000"
        val bgColor: String = if (AppPreferences.getGeneralConfigs(mContext)!!.appBackground != null) AppPreferences.getGeneralConfigs(mContext)!!.appBackground!! else "#000000"
        val colorSpan = ForegroundColorSpan(Color.parseColor(fontColor))
        val titleSpannable = SpannableStringBuilder(tryAgain)
        val messageSpannable = SpannableStringBuilder(message)
        val okSpannable = SpannableStringBuilder(ok)
        // Counts each time this dialog is built. finishWithResult resets the counter to 0 on its
        // upload path.
        IdCounter.nextId++
        titleSpannable.setSpan(colorSpan, 0, tryAgain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // message is never null here because of the resource fallback, so the !! holds.
        messageSpannable.setSpan(colorSpan, 0, message!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        okSpannable.setSpan(colorSpan, 0, ok.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val alertDialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(mContext)
        alertDialogBuilder.setTitle(titleSpannable)
        alertDialogBuilder.setMessage(messageSpannable)
        alertDialogBuilder.setPositiveButton(
            okSpannable
        ) { _, _ -> openCameraScreen() }
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        // The curved grey drawable is set after show(), then the decor view background is tinted
        // with appBackground or "#000000".
        val window = alertDialog.window
        window?.setBackgroundDrawableResource(R.drawable.bg_grey_curved)

        val decorView = alertDialog.window?.decorView
        decorView?.background?.setTint(Color.parseColor(bgColor))
    }

    /**
     * Launches NFCScanActivity with request code 2, a flattened extras bundle and the version's
     * documentId as version_type.
     */
    fun startNfcScan() {
        val intent = Intent(mContext, NFCScanActivity::class.java)
        val args = Bundle().apply {
            putBoolean("mockFlow", false)
            putBoolean("FROM_PREVIEW_VIEW", true)
            putInt("step_config_id", stepConfigId)
            putParcelable("versionb_list", mVersion)
            putString("from_document_cropper", fromDocumentCropper)
            putString("version_type", mVersion!!.documentId)
        }
        intent.putExtras(args)
        startActivityForResult(intent, 2)
    }

    /**
     * Hands the MRZ step to CartSummaryView with this fragment's NFC flag, title and origin. Both
     * host casts are tried, so it lands in the matching container.
     */
    fun openMrzScanner() {
        val cropFragment = SydeVioFragment()
        val args = Bundle().apply {
            putBoolean("nfc_enabled", nfcEnabled)
            putInt("step_config_id", stepConfigId)
            putString("tool_bar_tittle", toolBarTitle)
            putString("screen_name", "camera_screen")
            putParcelable("versionb_list", mVersion)
            putString("comesFrom", comesFrom)
        }
        cropFragment.arguments = args

        try {
            (activity as NFCScanActivity?)!!.replaceFragment(
                R.id.fragmentContainerNfc,
                cropFragment
            )
        } catch (e: Exception) {

        }
        try {
            (activity as KYCStepsActivity?)!!.replaceFragment(
                R.id.fragment_container,
                cropFragment
            )
        } catch (_: Exception) {

        }
    }


    /**
     * Unlike startNfcScan, the arguments are nested under a single "bundle" extra, and the request
     * code is 1.
     */
    fun openNoNfcScreen() {
        val intent1 = Intent(mContext, NoNfcActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("step_config_id", stepConfigId)
        bundle.putString("version_type", mVersion!!.documentId)
        bundle.putParcelable("versionb_list", mVersion)
        intent1.putExtra("bundle", bundle)
        startActivityForResult(intent1, 1)
    }

    /**
     * Boolean.valueOf on the text gives true only for "true" in any case, e.g. "TRUE" gives true
     * and null gives false, and that is stored under "back".
     */
    fun finishWithResult() {
        java.lang.Boolean.valueOf(fromDocumentCropper)
        AppPreferences.saveBoolean(mContext, "back", java.lang.Boolean.valueOf(fromDocumentCropper))
        var fromDocumentUploaded = false
        if (comesFrom != null) {
            // Only an origin matching "nfcFailedScreen" switches to returning a result instead of
            // uploading.
            if (comesFrom.equals("nfcFailedScreen", false)) {
                fromDocumentUploaded = true
            }
        }

        // The front comes from the stored Base64 text if present. The back is re-encoded from
        // imageFile through CameraUtils.
        var multipartBodyFront: MultipartBody.Part? = null
        val s = StringBuilderUtilsKt.findEncodedImage(mContext, StringBuilder("front").append(mVersion!!.type), mContext)
        if (s != null) {
            multipartBodyFront = PartFactory.fromDataUri("data:image/jpeg;base64,$s")
        }

        val multipartBodyBack: MultipartBody.Part? =
            PartFactory.fromDataUri("data:image/jpeg;base64," + CameraUtils.encodeFileToBase64(imageFile!!))

        // nfcFailedScreen path: both sides are stored with the data URI prefix under the
        // customer-specific keys. The version, stored id and step config go back in the result
        // intent.
        if (fromDocumentUploaded) {
            val encodedImage =
                "data:image/jpeg;base64," + CameraUtils.encodeFileToBase64(imageFile!!)
            val fileUri = "data:image/jpeg;base64,$s"
            val returnIntent = Intent()
            val bundle = Bundle()
            returnIntent.putExtra("id",AppPreferences.getStoredId(mContext))
            bundle.putString("activity", "NFC")
            bundle.putString("comesFrom", "nfcFailedScreen")
            bundle.putString("id",AppPreferences.getStoredId(mContext))
            // This mutates the shared Version object before it is parcelled, so other holders of
            // the same instance see documentId "ID".
            mVersion!!.documentId = "ID"
            bundle.putParcelable("versionb_list", mVersion)
            bundle.putString("mType", mVersion!!.type)
            AppPreferences.saveSecureString(
                mContext,
                "back" + mVersion!!.type + AppPreferences.getCustomerDetail(mContext)!!.id,
                encodedImage
            )
            AppPreferences.saveSecureStringAlt(
                mContext,
                "front" + mVersion!!.type + AppPreferences.getCustomerDetail(mContext)!!.id,
                fileUri
            )
            bundle.putInt("step_config_id", stepConfigId)
            returnIntent.putExtras(bundle)
            // Result code 2 goes to whichever activity started the host, and the host then
            // finishes.
            mContext!!.setResult(2, returnIntent)
            mContext!!.finish()
        } else {
            // Normal path: upload both sides, reset the dialog counter and add NextStepFragment to
            // the matching host container.
            viewModel!!.upload_doc(stepConfigId, mVersion!!, multipartBodyFront, multipartBodyBack)
            IdCounter.nextId = 0
            val cropFragmentRedirection = NextStepFragment()
            val bundle1 = Bundle()
            bundle1.putParcelable("versionb_list", mVersion)
            cropFragmentRedirection.arguments = bundle1
            try {
                val nfcActivity = mContext as NFCScanActivity?
                nfcActivity!!.addFragment(R.id.fragmentContainerNfc, cropFragmentRedirection)
            } catch (_: Exception) {
            }
            try {
                val kycActivity = mContext as KYCStepsActivity?
                kycActivity!!.addFragment(R.id.fragment_container, cropFragmentRedirection)
            } catch (_: Exception) {
            }
        }
    }
    /**
     * Sends the current image to AutoCropImp as the back side, with type and customer_id as
     * plain-text parts, a "token " authorisation value and the language.
     */
    private fun  uploadCroppedImage(){
        // Stores the same "back" flag as finishWithResult, parsed from fromDocumentCropper.
        AppPreferences.saveBoolean(mContext, "back", java.lang.Boolean.valueOf(fromDocumentCropper))

        val backFile = imageFile!!
        var encodedBack = ""
        try {
            encodedBack = Base64.encodeToString(FileBytes.readAll(backFile), Base64.DEFAULT)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val multipartBodyBack: MultipartBody.Part =
            PartFactory.fromDataUri("data:image/jpeg;base64," + encodedBack)
        val viewModel = this.viewModel!!
        val currentVersion = mVersion
        // Clearing state first keeps an earlier result from being read as this upload's outcome.
        viewModel.clearState()
        val params: HashMap<String, RequestBody> = HashMap()
        params["type"] = currentVersion!!.type.toString().toRequestBody("text/plain".toMediaType())
        params["customer_id"] = AppPreferences.getCustomerDetail(viewModel.getAppContext())!!.id.toString().toRequestBody(
            "text/plain".toMediaType())

        val croppedImage = AutoCropImp().getCroppedImage(
            params,
            multipartBodyBack,
            "token " + AppPreferences.getToken(viewModel.getAppContext()),
            AppPreferences.getLanguage(viewModel.getAppContext())
        )
        // A successful response goes to viewModel.result; the safe call skips it when result is
        // null. Errors from both handlers post to errorMessage, which bindViews observes.
        val disposable =
            croppedImage.doOnError { throwable ->
                viewModel.errorMessage.postValue((throwable as Throwable).message)
            }.subscribe(
                { response: Any ->
                    viewModel.result?.postValue(response)
                },
                { throwable ->
                    viewModel.errorMessage.postValue((throwable as Throwable).message)
                }
            )
        // Adding the subscription to the view model's composite ties its disposal to the view
        // model rather than to this fragment.
        viewModel.disposables.add(disposable)
    }




}
