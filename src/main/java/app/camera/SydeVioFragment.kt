/*
 * Runs a document capture camera screen and the overlays that guide the user to each side of the
 * document. setupViews reads the version, step and navigation data from the arguments, styles the
 * logo and crop button, and starts the permission check. onStart sets up the PreviewView, fetches
 * the camera provider future and places a guide frame chosen by document type. onResume picks
 * generic or template-based auto-capture, registers the LiveData observers and starts OpenCV
 * loading. setupViews must run before onStart and onResume, because only it assigns rootView,
 * hostActivity and the lateinit version.
 */
package app.camera

import T9.ViewModelLocator as SavedStateViewModelFactory
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.utils.Threads as ThreadChecks
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import app.analysis.FrameAnalyzer
import app.core.PermissionHelper
import app.dialogs.DialogDismissListener as DialogClickListener
import app.executors.ExecutorProvider
import app.sydevio.AutoCaptureType
import app.sydevio.loadModelAfterDelay
import com.google.common.util.concurrent.ListenableFuture
import com.meltenia.R
import databinding.BindingInflater
import app.sydevio.SydeVioViewModel
import app.touch.CropLayoutListener as FocusLayoutListener
import app.touch.CropTouchListener as TapToFocusListener
import app.amani.helpers.AppPreferences
import app.helpers.ScreenSize as DisplayHelper
import app.io.FileUtils
import app.listeners.ViewClickListener
import app.permissions.PermissionCallback
import app.text.StringBuilderUtilsKt as ImageCache
import app.ui.binding.SydeVioBinding
import app.ui.custom.AnimatorCallbackListener
import app.ui.dialog.BaseFragment
import app.ui.snackbar.PoseSnackbar
import android.Manifest
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.meltenia.jniLibrary.FeatureMatchLib
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView
import datamanager.model.config.Step
import datamanager.model.config.Version
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

/**
 * Implements PermissionCallback so that PermissionHelper can report the result of checkPermissions
 * back through onPermissionsGranted and onPermissionsDenied.
 */
class SydeVioFragment : BaseFragment(), PermissionCallback {

    /**
     * Looked up from rootView in onStart; bindCamera dereferences it with !!, so the camera can
     * only be bound after onStart has run.
     */
    var previewView: PreviewView? = null
    lateinit var viewModel: SydeVioViewModel
    lateinit var binding: SydeVioBinding
    /**
     * Null until setupViews copies activity into it; preference reads, ImageCache lookups and the
     * OpenCV loader all pass this value.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Replaced on every onStart; onPause blocks on it to unbind the camera.
     */
    @JvmField
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Holds the step whose captureTitle is shown. It is steps[0] while no front capture is cached
     * and steps[1] once one is, and onStop sets it to steps[1] whenever two or more steps exist.
     */
    var step: Step? = null
    var toolBarTitle: String? = null
    lateinit var version: Version
    var nfcEnabled = false
    /**
     * A single thread, so FrameAnalyzer handles frames one at a time and in arrival order;
     * bindCamera hands it to the analysis use case.
     */
    val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var permissionHelper: PermissionHelper
    lateinit var rootView: View
    /**
     * Read from the "step_config_id" argument and passed on unchanged to the crop fragment.
     */
    var stepConfigId = 0

    // Created while hostActivity is still unset, so the callback receives no activity
    val openCvLoaderCallback = OpenCvLoaderCallback(this, hostActivity)

    /**
     * Read once when the fragment is constructed; every overlay size and margin below is derived
     * from this and screenHeight.
     */
    @JvmField
    val screenWidth = DisplayHelper.screenWidth

    @JvmField
    val screenHeight = DisplayHelper.screenHeight

    /**
     * Default 0; navigateToCrop passes these on as the "width" and "height" arguments.
     */
    var width: Int = 0
    var height: Int = 0

    /**
     * All three texts come from the general configs and fall back to string resources when a
     * config value is null.
     */
    override fun onPermissionsDenied(deniedPermissions: List<String>) {
        Log.d("SydeVioFrag", "Some permissions are denied")
        val okButtonText = AppPreferences.getGeneralConfigs(hostActivity!!)!!.okText ?: resources.getString(R.string.ok)
        val permissionDeniedText = AppPreferences.getGeneralConfigs(hostActivity!!)!!.permissionDeniedText ?: resources.getString(R.string.permission_denied_text)
        val permissionDeniedDescriptionText = AppPreferences.getGeneralConfigs(hostActivity!!)!!.changePermissionText ?: resources.getString(R.string.permission_denied_description_text)
        // Only the first denied permission is looked at
        for (permission in deniedPermissions) {
            // A denied ACCESS_COARSE_LOCATION ends the loop with no dialog, and any other
            // permission shows the dialog and ends it. Example: [ACCESS_COARSE_LOCATION, CAMERA]
            // shows nothing, while [CAMERA, ACCESS_COARSE_LOCATION] shows the dialog.
            when (permission) {
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    break
                }
                else -> {
                    // The dialog is only shown while the fragment is attached and after setupViews
                    // has set hostActivity.
                    if (isAdded && hostActivity != null) {
                        showAlertDialog(
                            permissionDeniedText,
                            permissionDeniedDescriptionText,
                            okButtonText, "",
                            DialogClickListener(this, 17)
                        )
                    }
                    break
                }
            }
        }
    }

    override fun onPermissionsGranted() {
        Log.d("SydeVioFrag", "Permissions are granted")
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        // Keeps the display on while the camera screen is up; activity!! throws if the fragment is
        // not attached.
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = BindingInflater.inflate(inflater, R.layout.fragment_document_capture, container) as SydeVioBinding
        // The view model is created here, so inflateContent has to run before setupViews and
        // onResume, which both read it.
        viewModel = SavedStateViewModelFactory(this).get(SydeVioViewModel::class.java)
        return binding.root
    }

    /**
     * get() blocks until the provider future completes, and unbindAll then releases the camera use
     * cases before the pause goes on. Failures are only printed, so super.onPause still runs.
     */
    override fun onPause() {
        if (cameraProviderFuture != null) {
            try {
                val cameraProvider = cameraProviderFuture!!.get() as ProcessCameraProvider
                cameraProvider.unbindAll()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        super.onPause()
    }

    override fun onDestroy() {
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the helper, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so no bitmap from an earlier session counts as ready.
        viewModel.bitmapReady = false
        val typeText = (version.type)
        // Only used to download the template when neither a bundled nor a stored template is
        // found.
        val contentString = "https://templates.example/xml/" + typeText + "/?download=1"
        val currentVersion = viewModel.version
        val genericAutoCapture: Boolean
        // An explicit genericAutoCaptureAndroid value wins. Without one, the type decides, through
        // a null check and tests against "XXX" and "*". With no version in the view model the
        // default path is taken.
        if (currentVersion != null) {
            if (currentVersion.genericAutoCaptureAndroid != null) {
                genericAutoCapture = currentVersion.genericAutoCaptureAndroid
            } else {
                val type = currentVersion.type
                genericAutoCapture = type == null || type.contains("XXX") || type.contains("*")
            }
        } else {
            genericAutoCapture = false
        }
        val resultLiveData = viewModel.resultLiveData
        // Generic mode posts GENERIC and needs no template, so no file lookup happens on this
        // path.
        if (genericAutoCapture) {
            resultLiveData.postValue(AutoCaptureType.GENERIC)
            viewModel.loadObjectDetector()
        } else {
            val type = viewModel.version!!.type
            val applicationContext = viewModel.getApplication<Application>().applicationContext
            // The bundled template is named after the type, e.g. "TUR_ID_1" gives "TUR_ID_1.xml".
            // It is copied out of the assets into a file, and any exception, such as a missing
            // asset, leaves the path null.
            val fileName = type + ".xml"
            var absolutePath: String?
            try {
                val assets = applicationContext.resources.assets
                val file = FileUtils.copyToFile(applicationContext, assets.open(fileName), fileName)
                absolutePath = if (file != null && file.exists()) file.absolutePath else null
            } catch (e: Exception) {
                absolutePath = null
            }
            viewModel.xmlFilePath = absolutePath
            // The fallback is a file in filesDir named after the bare type, with no ".xml" suffix,
            // e.g. filesDir/TUR_ID_1.
            if (absolutePath == null) {
                // No bundled template: look for a previously downloaded one
                val filesDir = viewModel.getApplication<Application>().applicationContext.applicationContext.filesDir
                val file = File(filesDir, type)
                viewModel.xmlFilePath = if (file.exists()) file.absolutePath else null
            } else {
                Log.d("SydeVio", "File is already exists on Assets")
            }
            // With a template path, DEFAULT is posted and the default auto-capture object gets the
            // path, a ThreadPoolExecutor and a new FeatureMatchLib. That library is then handed
            // the object's parameters together with the same path.
            if (viewModel.xmlFilePath != null) {
                resultLiveData.postValue(AutoCaptureType.DEFAULT)
                viewModel.loadDetectionModel()
                val defaultAutoCapture = viewModel.featureMatcher!!
                defaultAutoCapture.xmlPath = viewModel.xmlFilePath!!
                defaultAutoCapture.executor = ExecutorProvider(24).executor as ThreadPoolExecutor
                val featureMatchLib = FeatureMatchLib()
                defaultAutoCapture.featureMatchLib = featureMatchLib
                featureMatchLib.stringValues(defaultAutoCapture.parameters, defaultAutoCapture.xmlPath)
            } else {
                // Runs on the IO dispatcher in viewModelScope, so the download is tied to the view
                // model's lifetime and not to this fragment. Nothing here waits for the result.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadModelAfterDelay(viewModel, contentString)
                }
            }
        }
        // Each LiveData gets its own SydeVioObserver, told apart by the index 0 to 3, with
        // this fragment as the lifecycle owner.
        viewModel.statusLiveData.removeObservers(this)
        viewModel.resultLiveData.removeObservers(this)
        viewModel.taggedHolder.removeObservers(this)
        viewModel.operationState.removeObservers(this)
        viewModel.statusLiveData.observe(this, SydeVioObserver(this, 0))
        viewModel.resultLiveData.observe(this, SydeVioObserver(this, 1))
        viewModel.taggedHolder.observe(this, SydeVioObserver(this, 2))
        viewModel.operationState.observe(this, SydeVioObserver(this, 3))

        // As the log messages state, a false result from a_2.b() sends initialization through
        // a_2.a with the callback. Otherwise the callback is called at once with 0.
        if (!org.opencv.android.a_2.b()) {
            Log.d("SydeVioFrag", "Internal OpenCV library not found. Using OpenCV Manager for initialization")
            org.opencv.android.a_2.a(hostActivity, openCvLoaderCallback)
        } else {
            Log.d("SydeVioFrag", "OpenCV library found inside package. Using it!")
            openCvLoaderCallback.showOpenCvLoadError(0)
        }
    }

    override fun onStart() {
        super.onStart()
        // rootView is only assigned in setupViews, which has to have run by now.
        previewView = rootView.findViewById(R.id.previewView)
        val mode = PreviewView.ImplementationMode.PERFORMANCE
        // The PreviewView setters check that they run on the main thread.
        previewView!!.implementationMode = mode
        val mode2 = PreviewView.ScaleType.FILL_CENTER
        previewView!!.scaleType = mode2
        // A fresh future is fetched on every start, and onPause uses it to unbind.
        cameraProviderFuture = ProcessCameraProvider.getInstance(hostActivity!!)
        updateAnimation()
        // A guide overlay is placed only when no front capture is cached for this type and at
        // least one step exists.
        if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null
            && version.steps != null && version.steps.size > 0
        ) {
            step = version.steps[0]
            val types = listOf(
                "TUR_ID_1",
                "TUR_DL_0",
                "DL_1",
                "DL_0",
                "GBR_DL_0",
                "GBR_DL_1",
                "TUR_DL_1",
                "TUR_ID_5"
            )
            // The branch order decides the overlay. Exact list matches and the contains checks get
            // the card frame; "TUR_PA_0", "TUR_PA_1" and "GBR_PA_0" are caught before the broader
            // "PA" check; "TUR_ID_0" gets the portrait frame. Example: "XYZ_PA_2" is in no list
            // and falls to the "PA" branch.
            if (version.type in types || version.type.contains("TUR_ID_4") || version.type.contains("TUR_ID_3") || version.type.contains("IDN_ID_0") || version.type.contains("KGZ_ID_0")) {
                visibleCard()
            } else if (version.type == "TUR_PA_0" || version.type == "TUR_PA_1" || version.type == "GBR_PA_0") {
                requireActivity().runOnUiThread(OverlayUpdateTask(this, 0))
            } else if (version.type == "TUR_ID_0") {
                visiblePortrait()
            } else if (version.type.contains("PA")) {
                requireActivity().runOnUiThread(OverlayUpdateTask(this, 0))
            } else if (version.type.contains("ARE_ID_0")) {
                showFaceOverlay()
            } else if (version.type == "ARE_ID_2") {
                visibleCard()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Refreshes the guide animation so it matches whether a front capture is cached now.
        updateAnimation()
        if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
            if (version.steps != null && version.steps.size > 0) {
                step = version.steps[0]
                // These are substring tests, so "DL_0" also matches "TUR_DL_0" and "GBR_DL_0", and
                // "DL_1" matches "TUR_DL_1".
                if (version.type.contains("TUR_ID_1") ||
                    version.type.contains("TUR_DL_0") ||
                    version.type.contains("DL_1") ||
                    version.type.contains("DL_0") ||
                    version.type.contains("TUR_ID_3") ||
                    version.type.contains("TUR_ID_4") ||
                    version.type.contains("TUR_ID_5") ||
                    version.type.contains("KGZ_ID_0")
                ) {
                    binding.cardFrame.visibility = View.VISIBLE
                }
            }
        } else {
            binding.cardFrame.visibility = View.GONE
        }
        // This runs after the block above, so with two or more steps the step ends as steps[1],
        // even when steps[0] was just assigned.
        if (version.steps != null && version.steps.size > 1) {
            step = version.steps.get(1)
        }
    }

    override fun setupViews(rootView: View) {
        // Both are stored first because the preference reads, the permission helper and the later
        // lifecycle methods depend on them.
        this.rootView = rootView
        hostActivity = activity

        val enabled = AppPreferences.getGeoLocationEnabled(hostActivity!!)
        val activity1 = requireActivity()
        permissionHelper = PermissionHelper(activity1, this, enabled, 10)
        val imgLogo = rootView.findViewById<ImageView>(R.id.captureLogo)
        // The logo is shown unless hideLogo is true. Its tint defaults to "#000000", and
        // Color.parseColor throws IllegalArgumentException on a malformed config string.
        var hideLogo = false
        val boolean = AppPreferences.getGeneralConfigs(hostActivity!!)!!.hideLogo
        if (boolean != null) {
            hideLogo = boolean
        }
        val appFontColor = AppPreferences.getGeneralConfigs(hostActivity!!)!!.appFontColor ?: "#000000"
        if (hideLogo) {
            imgLogo.visibility = View.GONE
        } else imgLogo.setColorFilter(Color.parseColor(appFontColor))
        val lottieAnimationView = binding.captureAnimation
        lottieAnimationView.addAnimatorListener(AnimatorCallbackListener(this, 1))
        binding.captureAnimation.setFailureListener(ResultDispatcher(0, this))

        // With no "versionb_list" argument, version stays uninitialized; the isInitialized check
        // below guards on that.
        arguments?.let { bundle ->
            bundle.getParcelable<Version>("versionb_list")?.let { version = it }
        }
        val updateTask: Runnable = OverlayUpdateTask(this, 1)
        // Started on a new background thread only after version may have been set from the
        // arguments.
        Thread(updateTask).start()
        arguments?.let { bundle ->
            stepConfigId = bundle.getInt("step_config_id")
            toolBarTitle = bundle.getString("tool_bar_tittle")
            nfcEnabled = bundle.getBoolean("nfc_enabled")
            // comesFrom lives in the companion object, so it is shared by every instance and read
            // back by navigateToCrop.
            comesFrom = bundle.getString("comesFrom")

            if (::version.isInitialized) {
                viewModel.version = version
                version.cameraFacing.equals("user")
                step = version.steps?.getOrNull(0)

                // When a front capture is already cached and a second step exists, the screen
                // moves on to steps[1], switches the animation and hides the card frame.
                if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
                    if (version.steps != null && version.steps.size > 0) {
                        step = version.steps.get(0)
                    }
                } else if (version.steps != null && version.steps.size > 1) {
                    step = version.steps.get(1)
                    binding.captureAnimation.setAnimation(R.raw.turkiye_id_front)
                    binding.cardFrame.visibility = View.GONE
                }
            }
        }

        // Starts the permission request; the outcome arrives through onRequestPermissionsResult
        // and the PermissionCallback methods.
        permissionHelper.checkPermissions(this)
        // Corner radius is 20 unless the configs supply buttonRadiusAndroid.
        var buttonRadius = 20
        val int = AppPreferences.getGeneralConfigs(hostActivity!!)!!.buttonRadiusAndroid
        if (int != null) {
            val unboxed = int
            buttonRadius = unboxed
        }
        val crop_type_manually_text = AppPreferences.getGeneralConfigs(hostActivity!!)!!.cropManuallyText ?: resources.getString(R.string.crop_type_manually_text)
        binding.buttonContainer.setBackgroundColor(Color.parseColor(AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor))
        // The host is one of two activity types. Each cast is tried in turn, the one that does not
        // match throws ClassCastException and is swallowed, and a null step is swallowed the same
        // way.
        try {
            (hostActivity as KYCStepsActivity).setStatusText(step!!.captureTitle)
        } catch (e: Exception) {
        }
        try {
            val nfcScanActivity: NFCScanActivity
            nfcScanActivity = hostActivity as NFCScanActivity
            nfcScanActivity.setStatusText(step!!.captureTitle)
        } catch (e: Exception) {
        }
        binding.cropButton.setTextAndColor(crop_type_manually_text, AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonTextColor)
        binding.cropButton.setBackgroundColor(Color.parseColor(AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor))
        // The same primary background color is passed for all three color arguments, together with
        // 255.0f and the corner radius worked out above.
        binding.cropButton.applyBackgroundStyle(DrawableLoader.getDrawable(resources, R.drawable.ic_baseline_crop_24, null),
            AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor,
            AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor,
            255.0f,
            AppPreferences.getGeneralConfigs(hostActivity!!)!!.primaryButtonBackgroundColor,
            buttonRadius
        )
        binding.cropButton.setOnClickListener(ViewClickListener(this, 7))
    }

    // Shows the guide animation for the side of the document that is still to be captured
    fun updateAnimation() {
        val fileName = when (version.type) {
            "TUR_ID_0" -> 1
            "TUR_ID_1" -> 2
            "TUR_PA_0" -> 3
            "TUR_PA_1" -> 4
            "TUR_DL_0" -> 0
            else -> -1
        }
        when (fileName) {
            0 -> {
                if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
                    binding.captureAnimation.setAnimation(R.raw.driver_id_back2)
                } else {
                    binding.captureAnimation.setAnimation(R.raw.driver_id_front2)
                }
            }
            1 -> if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null
            ) binding.captureAnimation.setAnimation(R.raw.txr_portrait) else binding.captureAnimation.setAnimation(
                R.raw.front_portrait
            )
            2 -> {
                if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
                    binding.captureAnimation.setAnimation(R.raw.turkiye_id_back)
                } else {
                    binding.captureAnimation.setAnimation(R.raw.turkiye_id_front)
                }
            }
            3, 4 -> {
                if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
                    binding.captureAnimation.setAnimation(R.raw.passport_back)
                }
            }
            else -> {
                if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
                    binding.captureAnimation.setAnimation(R.raw.ic_driver_back)
                } else {
                    binding.captureAnimation.setAnimation(R.raw.ic_driver_front)
                }
            }
        }
    }

    /**
     * Places a small white-stroked frame inside the cutout that SelfieCameraView computes for the
     * version's aspect ratio. It does not change the frame's visibility.
     */
    fun showFaceOverlay() {
        val faceRect = SelfieCameraView.computeCutoutRect(screenWidth, screenHeight, version.aspectRatio)
        // The frame is sizePx tall and 1.3 times as wide; with screenWidth 1080, sizePx is 154 and
        // the frame is 200 by 154.
        val sizePx = screenWidth / 7
        val lp = LinearLayout.LayoutParams((sizePx * 1.3).toInt(), sizePx)
        val leftMargin = faceRect.left.toInt() + (50)
        // centerY plus half the height is the cutout's bottom edge, so the frame's bottom sits
        // 50px above it. Its left edge sits 50px inside the cutout.
        val topMargin = (faceRect.height() / 2.0f + faceRect.centerY()).toInt() - sizePx - 50
        lp.setMargins(leftMargin, topMargin, 0, 0)
        binding.cardFrame.setLayoutParams(lp)
        val bg = GradientDrawable()
        bg.setStroke(4, Color.parseColor("#ffffff"))
        binding.cardFrame.setBackground(bg)
        binding.arrowAnimation.setAnimation(R.raw.line_animation)
        binding.arrowAnimation.animate().rotation(90f).start()
    }

    /**
     * Puts an upright frame, 1.3 times taller than wide, at margins scaled from the screen size
     * and makes it visible together with the arrow. Example with 1080 by 2340: 154 by 200, with
     * left 1287, top 166 and right 161.
     */
    fun visiblePortrait() {
        val width = screenWidth / 7
        val screenHeightValue = screenHeight.toDouble()
        val parms = LinearLayout.LayoutParams(width, (width * 1.3).toInt())
        parms.setMargins(
            (0.55 * screenHeightValue).toInt(),
            (screenWidth * 0.154).toInt(),
            (screenHeightValue * 0.069).toInt(),
            0
        )
        binding.cardFrame.setLayoutParams(parms)
        val shape = GradientDrawable()
        shape.setStroke(4, Color.parseColor("#ffffff"))
        binding.cardFrame.setBackground(shape)
        binding.arrowAnimation.setAnimation(R.raw.line_animation)
        val animation = binding.arrowAnimation.animate()
        animation.start()
        binding.cardFrame.visibility = View.VISIBLE
        binding.arrowAnimation.visibility = View.VISIBLE
    }

    /**
     * Puts a landscape frame, 1.3 times wider than tall, on the screen and rotates the arrow by 90
     * degrees; visibility is left unchanged. The right margin is screenHeight minus the left
     * margin minus the width, so the three add up to screenHeight. Example with 1080 by 2340: left
     * 678, width 200, right 1462, top 135.
     */
    fun visibleCard() {
        val height = screenWidth / 7
        val leftMargin = (screenHeight * 0.29).toInt()
        val width = (height * 1.3).toInt()
        val parms = LinearLayout.LayoutParams(width, height)
        parms.setMargins(
            leftMargin, (screenWidth * 0.125).toInt(), screenHeight - leftMargin - width,
            0
        )
        binding.cardFrame.setLayoutParams(parms)
        val shape = GradientDrawable()
        shape.setStroke(4, Color.parseColor("#ffffff"))
        binding.cardFrame.setBackground(shape)
        binding.arrowAnimation.setAnimation(R.raw.line_animation)
        val animation = binding.arrowAnimation.animate()
        animation.rotation(90f).start()
    }

    /**
     * Shows the capture state. With no front capture cached, it reveals the card frame for the
     * known types. After the front is captured, it hides the frame and shows a rotated back-side
     * hint for some types.
     */
    // A guide animation that cannot be played is skipped: the capture view shows at once.
    fun onAnimationFailed() = showCaptureView()

    fun showCaptureView() {
        try {
            val darkViewStroke = SelfieCameraView.strokePaint
            // A stroke paint that is null is skipped, and any exception thrown while recoloring it
            // is logged so the rest of the method still runs.
            if (darkViewStroke != null) {
                darkViewStroke.color = Color.WHITE
            }
        } catch (e: Exception) {
            Log.e(
                "TAG",
                "visibleCaptureView: ", e
            )
        }
        binding.captureAnimation.visibility = View.GONE
        if (ImageCache.findEncodedImage(hostActivity, StringBuilder("front").append(version.type), hostActivity) == null) {
            if (version.steps != null && version.steps.size > 0) {
                step = version.steps.get(0)
                if (version.type == "TUR_ID_1" ||
                    version.type == "TUR_DL_0" ||
                    version.type == "DL_1" ||
                    version.type == "DL_0" ||
                    version.type == "GBR_DL_0" ||
                    version.type == "GBR_DL_1" ||
                    version.type == "TUR_DL_1" ||
                    version.type.contains("TUR_ID_5") ||
                    version.type.contains("TUR_ID_4") ||
                    version.type.contains("TUR_ID_3") ||
                    version.type.contains("ARE_ID_2") ||
                    version.type == "ARE_ID_0" ||
                    version.type.contains("KGZ_ID_0")
                ) {
                    binding.cardFrame.visibility = View.VISIBLE
                }
                if (version.type == "TUR_PA_0" || version.type == "TUR_PA_1" || version.type == "GBR_PA_0" || version.type == "PA") {
                    binding.cardFrame.visibility = View.VISIBLE
                }
                if (version.type == "TUR_ID_0") {
                    binding.cardFrame.visibility = View.VISIBLE
                }
            }
        } else {
            binding.cardFrame.visibility = View.GONE
            if (version.type == "TUR_ID_1" ||
                version.type == "DL_1" ||
                version.type == "DL_0" ||
                version.type.contains("IDN_ID_0") || version.type == "ARE_ID_2" || version.type == "KGZ_ID_0"
            ) {
                // screenWidth / 7.5 is floating-point division. With 1080 by 2340: x1 is 144 and
                // becomes the top margin, y1 is 1063 and becomes the left margin, and the hint is
                // a square of side screenWidth / 8, which is 135.
                val x1 = (screenWidth / 7.5).toInt()
                val y1 = (screenHeight / 2.2).toInt()
                val width = screenWidth / 7
                val height = screenWidth / 8

                val lp = LinearLayout.LayoutParams(height, height)
                lp.setMargins(y1, x1, width, 0)
                binding.backHintContainer.setLayoutParams(lp)
                binding.backHintImage.setRotation(90f)
                binding.backHintImage.setBackgroundResource(R.drawable.id_back)

                binding.backHintContainer.setVisibility(View.VISIBLE)
                binding.backHintImage.setVisibility(View.VISIBLE)
            } else if (version.type == "TUR_DL_0") {
                // This branch differs from the one above only in the left margin, which is
                // screenHeight / 3.8, or 615 for a 2340 screen height.
                val x1 = (screenWidth / 7.5).toInt()
                val y1 = (screenHeight / 3.8).toInt()
                val width = screenWidth / 7
                val height = screenWidth / 8

                val lp = LinearLayout.LayoutParams(height, height)
                lp.setMargins(y1, x1, width, 0)
                binding.backHintContainer.setLayoutParams(lp)
                binding.backHintImage.setRotation(90f)
                binding.backHintImage.setBackgroundResource(R.drawable.id_back)

                binding.backHintContainer.setVisibility(View.VISIBLE)
                binding.backHintImage.setVisibility(View.VISIBLE)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindCamera(fragment: SydeVioFragment, cameraProvider: ProcessCameraProvider) {
            val mHandlerThread = HandlerThread("OpenCV Analysis")
            mHandlerThread.start()
            mHandlerThread.quitSafely()
            val analysisBuilder = ImageAnalysis.Builder()
            val config = analysisBuilder.mutableConfig
            config.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
            // A 920 by 1080 Size is passed into the analysis config along with the two other
            // options.
            config.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, Size(920, 1080))
            config.insertOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, 1)
            val imageAnalysis = analysisBuilder.build()
            imageAnalysis.setAnalyzer(fragment.analysisExecutor, FrameAnalyzer(fragment, 16))
            val preview = Preview.Builder().build()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            val previewView = fragment.previewView!!
            // Setting the surface provider has to happen on the main thread.
            ThreadChecks.checkMainThread()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            try {
                // Any use cases bound earlier are released first, so that a second bind on resume
                // does not clash with the ones already bound.
                cameraProvider.unbindAll()
                val camera = cameraProvider.bindToLifecycle(
                    fragment.requireActivity(),
                    cameraSelector,
                    imageAnalysis,
                    preview
                )
                val cameraPreview = fragment.binding.cameraPreview
                // Tap-to-focus needs a measured view. If the preview has no size yet, a
                // global-layout listener gets the same view and camera to attach it once layout
                // finishes.
                if (cameraPreview.measuredWidth > 0 && cameraPreview.measuredHeight > 0) {
                    cameraPreview.setOnTouchListener(TapToFocusListener(cameraPreview, camera))
                } else {
                    cameraPreview.viewTreeObserver.addOnGlobalLayoutListener(
                        FocusLayoutListener(
                            cameraPreview,
                            cameraPreview,
                            camera
                        )
                    )
                }
            } catch (e: Exception) {
                // Any failure to bind leaves the screen and shows the configured
                // cameraNotFoundError; errors while building or showing that snackbar are ignored.
                fragment.popBackStackIfNeeded()
                try {
                    val w = PoseSnackbar.make(
                        fragment.binding.root,
                        AppPreferences.getGeneralConfigs(fragment.requireContext())!!.cameraNotFoundError
                    )
                    w.view.backgroundTintList = ColorStateList.valueOf(Color.parseColor(AppPreferences.getGeneralConfigs(fragment.hostActivity!!)!!.primaryButtonBackgroundColor))
                    w.show()
                } catch (ignored: Exception) {
                }
            }
        }


        @JvmField
        var comesFrom: String? = null

        @JvmStatic
        fun navigateToCrop(fragment: SydeVioFragment) {
            val fragment_ = DocumentCropFragment()
            val bundle = Bundle()
            bundle.putInt("step_config_id", fragment.stepConfigId)
            bundle.putString("screen_name", "camera_screen")
            bundle.putParcelable("versionb_list", fragment.version)
            bundle.putBoolean("nfc_enabled", fragment.nfcEnabled)
            bundle.putParcelable("step", fragment.step)
            bundle.putString("tool_bar_tittle", fragment.toolBarTitle)
            bundle.putInt("height", fragment.height)
            bundle.putInt("top", fragment.binding.topBar.height)
            bundle.putInt("width", fragment.width)
            bundle.putString("comesFrom", comesFrom)
            fragment_.arguments = bundle
            // Each host container is tried in turn; the cast that does not match the real activity
            // throws and is ignored, so only the matching host replaces its fragment.
            try {
                val nfcScanActivity: NFCScanActivity = fragment.activity as NFCScanActivity
                nfcScanActivity.replaceFragment(R.id.fragmentContainerNfc, fragment_)
            } catch (e: Exception) {
            }
            try {
                val kycStepsActivity: KYCStepsActivity = fragment.activity as KYCStepsActivity
                kycStepsActivity.replaceFragment(R.id.fragment_container, fragment_)
            } catch (e: Exception) {
            }
        }
    }
}
