/*
 * Runs a guided selfie capture screen that reads step and version settings from its arguments,
 * builds its view binding by hand and drives a SelfieViewModel whose LiveData streams are each
 * watched by a SelfieObserver. On every resume it creates a FaceLandmarkDetector, registers
 * accelerometer and magnetic field listeners, and resets the view model's pose order and session.
 * It then either registers a TaskRunner on PermissionHelper and posts a SelfieRunnable, or asks
 * for the missing permissions through permissionLauncher. onPause unbinds the camera and onStop
 * releases the sensors and detector, so each resume rebuilds them. A captured bitmap is written to
 * a file and handed to a CheckIdFragment, and when no file exists a retry dialog calls
 * resetCapture.
 */
package app.profile.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.camera.CheckIdFragment
import app.camera.PreviewLayoutListener
import app.camera.ResultDispatcher
import T9.ViewModelLocator as SavedStateViewModelFactory
import app.compose.runtime.FocusMeteringTask
import app.dispatch5.TaskRunner
import app.amani.helpers.AppPreferences
import app.amani.helpers.BitmapUtils
import app.helpers.createSynchronizedLazy
import app.profile.viewmodel.SelfieViewModel
import app.ui.custom.AnimatorCallbackListener
import app.ui.dialog.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import com.meltenia.widget.AmaniTextView
import androidx.core.content.ContextCompat as CartAddTask
import androidx.core.content.ContextCompat as ContextExecutors
import androidx.core.content.ContextCompat as DrawableLoader
import facemodel.LocalDataEntry
import facemodel.PoseStatus
import datamanager.model.config.GeneralConfigs
import datamanager.model.config.Step
import datamanager.model.config.Version
import detection.LandmarkCallbacks
import face.landmark.FaceLandmarkDetector
import facemodel.LocalLoadingState as PoseState
import facemodel.LocalLoadingState.Availability as PoseAvailability
import tracking.ErrorCallbacks
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * setupViews uses viewModel and binding, which are both assigned in inflateContent, so
 * inflateContent must have run before setupViews.
 */
class SelfiePoseFragment : BaseFragment() {

    /**
     * Assigned only in inflateContent, after every required view has been found, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSelfiePoseBinding

    /**
     * Replaced with a new single-thread executor on every onResume, the old one shut down.
     */
    var executor: ExecutorService? = null
    /**
     * unbindCamera swallows any exception from this provider, including the one thrown if it is
     * still uninitialized when onPause runs.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Read from the "versionb_list" argument and passed on under the same key to CheckIdFragment.
     * When arguments exist, setupViews dereferences it with !!, so arguments without it throw a
     * NullPointerException.
     */
    var version: Version? = null
    var stepArguments: Bundle? = null

    var step: Step? = null
    var generalConfigs: GeneralConfigs? = null
    /**
     * Written by navigateToPreview from bitmap. Whether it is non-null decides between moving on
     * to CheckIdFragment and showing the retry dialog.
     */
    var selfieFile: File? = null
    /**
     * Cleared once its file has been handed on, and again on retake in resetCapture.
     */
    var bitmap: Bitmap? = null
    lateinit var viewModel: SelfieViewModel
    var scaleFactor = 0f



    /**
     * Both sensors are looked up again on each resume and feed the same sensorListener.
     */
    var accelerometer: Sensor? = null
    var magneticSensor: Sensor? = null
    /**
     * Holds only the accelerometer registration result. onResume combines it with the magnetic
     * result before it reports the device as unsupported.
     */
    var sensorsSupported = false

    companion object{
        /**
         * Lives in the companion object, so all instances share it. setupViews overwrites it from
         * version.selfieType and uses 2 when that value is absent, and onResume and resetCapture
         * pass it to generateOrder.
         */
        var selfieType = 2
        val defaultState = LocalDataEntry(false, "")
        val fallbackState = LocalDataEntry(false, "")
    }

    /**
     * Created in onResume with fresh listeners, and closed and set to null in onStop, so each
     * visible period gets its own instance.
     */
    var permissionHelper: FaceLandmarkDetector? = null
    /**
     * setupViews derives it from version.selfieType: 0 gives 0, -1 gives -1, and any other value
     * such as 3 gives 10000. It keeps 10000 when selfieType is absent.
     */
    var timeoutMs: Int = 10000
    /**
     * Falls back to the app_name string when the version has no title.
     */
    var title: String? = null


    override fun setupViews(view: View) {
        stepArguments = arguments

        stepArguments?.let {
            version = it.getParcelable("versionb_list")
            generalConfigs = AppPreferences.getGeneralConfigs(requireContext())
            step = it.getParcelable("step")

            // From here on, version is dereferenced with !!, so a Bundle without "versionb_list"
            // throws a NullPointerException.
            title = version!!.title ?: getString(R.string.app_name)

            Companion.selfieType = if (version!!.selfieType != null) version!!.selfieType!!.toInt() else 2
            // maxAttempt, when present, replaces the view model's retry budget.
            if (version!!.maxAttempt != null) {
                viewModel.retryCount = version!!.maxAttempt!!.toInt()
            }
            // Each override replaces the hex default declared further down only when the version
            // supplies a value.
            if (version!!.ovalViewStartColor != null) {
                ovalStartColor = version!!.ovalViewStartColor!!
            } else {
                CartAddTask.getColor(requireContext(), R.color.colorOvalStart)
            }
            if (version!!.ovalViewErrorColor != null) {
                ovalErrorColor = version!!.ovalViewErrorColor!!
            } else {
                CartAddTask.getColor(requireContext(), R.color.colorOvalError)
            }
            if (version!!.ovalViewSuccessColor != null) {
                ovalSuccessColor = version!!.ovalViewSuccessColor!!
            } else {
                CartAddTask.getColor(requireContext(), R.color.colorOvalSuccess)
            }
            // Takes the font color from the general configs whenever they could be loaded.
            if (generalConfigs?.appFontColor != null) {
                appFontColor = generalConfigs!!.appFontColor!!
            } else {
                CartAddTask.getColor(requireContext(), R.color.colorAppFont)
            }

            // Example: selfieType 0 leaves timeoutMs at 0, and selfieType 1 sets it to 10000.
            if (version!!.selfieType != null) {
                timeoutMs = if (version!!.selfieType == 0) version!!.selfieType!!.toInt() else {
                    if (version!!.selfieType == -1) version!!.selfieType!!.toInt() else 10000
                }
            }
        }

        // Each LiveData gets its own SelfieObserver built with this fragment and a distinct
        // integer, with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is at least started.
        viewModel.getCaptureTrigger().observe(
            this,
            SelfieObserver(this,4)
        )

        viewModel.getPoseState().observe(
            this,
            SelfieObserver(this,5)
        )

        viewModel.getFeedbackState().observe(
            this,
            SelfieObserver(this,0)
        )

        viewModel.getDetectionState().observe(
            this,
            SelfieObserver(this,1)
        )

        // autoSelfieTrigger holds the LiveData in its value, so that inner object is observed
        // rather than the holder.
        viewModel.autoSelfieTrigger.value.observe(
            this,
            SelfieObserver(this,2)
        )

        // The PreviewLayoutListener runs only after the root ConstraintLayout has gone through a
        // layout pass, when view sizes are known.
        binding.viewId.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(1,this ))

    }


    /**
     * Rotation is reset to 0 so each play starts from the same orientation. The left avatar is
     * made visible here because onResume and the initial state keep it invisible.
     */
    fun playRotationAnimation() {
        binding.avatarAnimationLeft.rotation = 0f
        binding.avatarAnimationLeft.visibility = View.VISIBLE
        // A repeat count of 0 makes the animation play a single time.
        binding.avatarAnimationLeft.repeatCount = 0

        binding.avatarAnimationLeft.playAnimation()
        binding.avatarAnimationLeft.addAnimatorListener(
            AnimatorCallbackListener(this , 3))

        binding.avatarAnimationLeft.setFailureListener(ResultDispatcher(1 , this))
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        // The view model comes from a factory built on the host activity rather than on this
        // fragment.
        viewModel = SavedStateViewModelFactory(requireActivity()).get(SelfieViewModel::class.java)

        // Inflated with no parent, so the root view is returned unattached and the caller decides
        // where it goes.
        val rootView: View = inflater.inflate(R.layout.fragment_selfie_pose, null, false)

        // Every required view is looked up; the first missing one is reported by its id
        var missingId = R.id.avatarAnimation
        // missingId always holds the id currently being checked, so when any lookup fails the
        // exception below names exactly that view. idMessage and infoIcon are checked here but not
        // passed to LikeBinding.
        val idAvatar = rootView.findViewById<LottieAnimationView>(missingId)
        if (idAvatar != null) {
            missingId = R.id.avatarAnimationLeft
            val idAvatarLeft = rootView.findViewById<LottieAnimationView>(missingId)
            if (idAvatarLeft != null) {
                missingId = R.id.iv_icon
                val ivIcon = rootView.findViewById<ImageView>(missingId)
                if (ivIcon != null) {
                    missingId = R.id.preview_view_id
                    val cameraPreview = rootView.findViewById<PreviewView>(missingId)
                    if (cameraPreview != null) {
                        missingId = R.id.idMessage
                        if (rootView.findViewById<AmaniTextView>(missingId) != null) {
                            missingId = R.id.infoIcon
                            if (rootView.findViewById<ImageView>(missingId) != null) {
                                missingId = R.id.textviewIP
                                val textViewIp = rootView.findViewById<AmaniTextView>(missingId)
                                if (textViewIp != null) {
                                    missingId = R.id.ovalCameraView
                                    val ovalCameraView = rootView.findViewById<OvalCameraView>(missingId)
                                    if (ovalCameraView != null) {
                                        // The root is cast to ConstraintLayout and passed to
                                        // LikeBinding twice, as its root and as viewId.
                                        val viewId = rootView as ConstraintLayout
                                        binding = FragmentSelfiePoseBinding(
                                            viewId,
                                            idAvatar,
                                            idAvatarLeft,
                                            ivIcon,
                                            cameraPreview,
                                            textViewIp,
                                            ovalCameraView,
                                            viewId
                                        )
                                        return viewId
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its "package:type/name" form for the exception
        // message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * These hex defaults stay in effect unless setupViews finds an override in the version or the
     * general configs.
     */
    var ovalStartColor = "#FFFFFF" // Default start color
    var ovalErrorColor = "#FF0000" // Default error color
    var ovalSuccessColor = "#008000" // Default success color
    var appFontColor = "#FFFFFF"    // Default app font color

    var firstLaunch = true

    override fun onResume() {
        super.onResume()

        // Reinitialize components that were stopped
        permissionHelper?.close()
        permissionHelper = FaceLandmarkDetector(
            requireContext(),
            LandmarkCallbacks(26)
        )

        permissionHelper?.apply {
            resultListener = SelfieCallbacks(this@SelfiePoseFragment)
            errorListener = ErrorCallbacks(11)
        }
        // Re-register sensor listeners
        accelerometer = getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // registerListener returns false when the sensor is null or cannot be registered, so a
        // device lacking either sensor ends up reported as unsupported.
        sensorsSupported = getSensorManager().registerListener(
            sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME
        )
        magneticSensor = getSensorManager().getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val sensorRegistered = getSensorManager().registerListener(
            sensorListener, magneticSensor, SensorManager.SENSOR_DELAY_GAME
        )


        // Both registrations must succeed. Otherwise detectionState is set to UNSUPPORTED before
        // the result is logged.
        val sensorstate = if(sensorsSupported && sensorRegistered){
            "SensorManager is supported device "
        }else{
            viewModel.getDetectionState().value = PoseState(PoseAvailability.UNSUPPORTED)
            "SensorManager is not supported device "
        };

        Log.e("SelfiePostEstimation", sensorstate)


        // A navigation postponed while the lifecycle was only CREATED is done now
        if(viewModel.hintState.value.value == true){
            // navigateToPreview postpones itself only while the state is CREATED, which no longer
            // holds once the fragment has started, so here it proceeds. The flag is then cleared
            // so the navigation happens only once.
            navigateToPreview()
            viewModel.hintState.value.value = false
        }

        // INITIALIZE POSE STATES
        val poseDrawable = DrawableLoader.getDrawable(requireContext(), R.drawable.ic_logo)

        // The avatar is reset to the logo and the left animation, message and success marker are
        // hidden, so every resume starts from a neutral pose screen.
        binding.avatarAnimation.setImageDrawable(poseDrawable)
        binding.avatarAnimationLeft.visibility = View.INVISIBLE

        viewModel.isProcessing.value = true
        binding.instructionText.visibility = View.INVISIBLE
        binding.iconMarker.visibility = View.INVISIBLE
        // A new pose order is generated on every resume from the current selfieType and timeoutMs.
        viewModel.generateOrder(selfieType ,timeoutMs )


        viewModel.resetSession()
        // The screen stays on while capture runs.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Initialize executor
        executor?.shutdown()
        executor = Executors.newSingleThreadExecutor()
        // The capture trigger starts each session as false, so the trigger observer sees a clean
        // starting state.
        viewModel.getCaptureTrigger().value = false
        viewModel.resetStraightCount()

        // The camera path is taken only when every permission from getRequiredPermissions is
        // granted. A single denial sends all of them to the launcher.
        val hasAllPermissions = getRequiredPermissions().all {
            ContextExecutors.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED
        }

        if (hasAllPermissions) {
            ProcessCameraProvider.getInstance(requireContext()).run {
                // The TaskRunner is registered with the main-thread executor, so it runs on the UI
                // thread.
                addListener(TaskRunner(22 ,this@SelfiePoseFragment  ,this), ContextExecutors.getMainExecutor(requireContext()))
            }

            requireActivity().runOnUiThread(SelfieRunnable(this ,1))

        } else {
            // The result is delivered to SelfieCallbacks through permissionLauncher.
            permissionLauncher.launch(getRequiredPermissions().toTypedArray())
        }

    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the fragment leaves the foreground, and onResume sets it
        // up again.
        unbindCamera()
    }

    override fun onStop() {
        super.onStop()
        viewModel.resetSession()
        // Unregistering by listener removes both the accelerometer and magnetic registrations at
        // once.
        getSensorManager().unregisterListener(sensorListener)
        permissionHelper?.close()
        // Set to null so the next onResume builds a new detector instead of reusing a closed one.
        permissionHelper = null
    }


    fun unbindCamera() {
        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {

        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, which registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        SelfieCallbacks(this))

    // Receives the accelerometer and magnetic field events
    val sensorListener = OrientationListener(this)

    // Init the sensorManager
    val lazySensorManager = createSynchronizedLazy {
        // Resolved on first use only. requireContext throws if the fragment is not attached at
        // that moment.
        requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun getSensorManager(): SensorManager = lazySensorManager.value


    // Permissions needed before the camera is started
    fun getRequiredPermissions(): ArrayList<String> {
        // Example: on API 30 with geolocation enabled the list is CAMERA plus the coarse and fine
        // location permissions. On API 28 the two storage permissions are added too.
        val permissions = arrayListOf(
            Manifest.permission.CAMERA
        )

        if (AppPreferences.getGeoLocationEnabled(requireContext()) == true) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Storage permissions are requested only on Android 9 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        return permissions

    }

    // RETAKE
    fun resetCapture() {
        // The previous capture is dropped and the view model is marked ready for a new attempt.
        bitmap = null
        viewModel.isCheckingEnabled.value = true
        // Reset state guards and counters
        viewModel.generateOrder(selfieType , timeoutMs)
        viewModel.resetStraightCount()
        // Update state and clean UI
        viewModel.stepCount = 1
        viewModel.isProcessing.value = true
        // Set the avatar and make the success mark invisible
        val poseDrawable = DrawableLoader.getDrawable(requireContext(), R.drawable.ic_logo)

        binding.avatarAnimation.setImageDrawable(poseDrawable)
        binding.iconMarker.visibility = View.INVISIBLE
    }


    // TIMEOUT
    fun showAlertDialog() {
        // Each dialog text falls back to a string resource when the version does not supply one.
        val selfieAlertTitle = if (version?.selfieAlertTitle != null) {
            (version!!.selfieAlertTitle)
        } else {
            resources.getString(R.string.selfie_alert_title)
        }

        val selfieAlertDescription = if (version?.selfieAlertDescription != null) {
            (version!!.selfieAlertDescription)
        } else {
            resources.getString(R.string.selfie_alert_desc)
        }

        val selfieAlertTryAgain = if (version!!.selfieAlertTryAgain != null) {
            (version!!.selfieAlertTryAgain!!)
        } else {
            resources.getString(R.string.selfie_alert_try_again)
        }

        // Falls back to black when the general configs have no background color.
        val appBackground = if (AppPreferences.getGeneralConfigs(requireContext())!!.appBackground != null) {
            AppPreferences.getGeneralConfigs(requireContext())!!.appBackground
        } else {
            "#000000"
        }
        val colorTextHex = if (AppPreferences.getGeneralConfigs(requireContext())!!.appFontColor != null) {
            AppPreferences.getGeneralConfigs(requireContext())!!.appFontColor
        } else {
            "#000000"
        }
        // Color.parseColor throws IllegalArgumentException for a malformed hex string, so a bad
        // configured color stops the dialog from showing.
        val colorText = Color.parseColor(colorTextHex)
        val colorSpan = ForegroundColorSpan(colorText)

        val spannableTitle = SpannableStringBuilder(selfieAlertTitle)
        val spannableDescription = SpannableStringBuilder(selfieAlertDescription)
        val spannableTryAgain = SpannableStringBuilder(selfieAlertTryAgain)

        // The span covers each whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing over
        // text inserted at either edge.
        spannableTitle.setSpan(colorSpan, 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableDescription.setSpan(colorSpan, 0, spannableDescription.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableTryAgain.setSpan(colorSpan, 0, spannableTryAgain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The dialog cannot be cancelled, so the try-again button, which calls resetCapture, is
        // the only way out.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(spannableTitle)
            .setMessage(spannableDescription)
            .setPositiveButton(spannableTryAgain) { dialog, which ->
                resetCapture()
            }
            .setCancelable(false)
        //create the alert dialog and show it
        val alertDialog = builder.create()

        alertDialog.show()

        // Customize appearance
        alertDialog.window!!.setDimAmount(0.6f)
        alertDialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_selfie_retry)
        alertDialog.window!!.decorView.background?.setTint(Color.parseColor(appBackground))
    }

    /**
     * The pose check is ready for the next step: the instruction text asks for the direction of
     * the event's order, in the version's words where it has them.
     */
    fun onCaptureReady(event: LocalDataEntry) {
        val text = when (event.order) {
            PoseStatus.LEFT.name -> version?.turnLeftText
            PoseStatus.RIGHT.name -> version?.turnRightText
            PoseStatus.UP.name -> version?.turnUpText
            PoseStatus.DOWN.name -> version?.turnDownText
            else -> null
        }
        binding.instructionText.text = text ?: event.order
        binding.instructionText.visibility = View.VISIBLE
    }

    // Animates the oval's border from the start colour to the success colour.
    fun setOvalStartColored(startColor: String, successColor: String) =
        FocusMeteringTask(this, startColor, successColor).run()

    fun navigateToPreview() {
        // While the lifecycle is only CREATED the navigation is postponed until the next resume.
        if((lifecycle as LifecycleRegistry).currentState.name == Lifecycle.State.CREATED.name){
            Log.d("SelfiePostEstimation", "toPreviewFragment: ON_PAUSE state")
            viewModel.hintState.value.value = true
            return // Exit the function immediately
        }

        // The session is reset before the file is written, so detection work stops while the
        // screen moves on.
        viewModel.resetSession()

        // The bitmap is saved to a file only when one exists. Otherwise selfieFile keeps whatever
        // value it already had.
        bitmap?.let { bitmap ->
            selfieFile = BitmapUtils.saveBitmapToFile(bitmap, requireContext())
        } ?: run {
            Log.e("SelfiePostEstimation", "Selie Bitmap is null: ")
        }
        if (selfieFile != null) {
            val checkIdFragment = CheckIdFragment()
            val bundle = Bundle()
            // The step config id it was started with, the step, the file and the version travel
            // with it to CheckIdFragment.
            bundle.putInt("step_config_id", requireArguments().getInt("step_config_id"))
            bundle.putParcelable("step", step)
            bundle.putSerializable("file", selfieFile)
            bundle.putParcelable("versionb_list", version)
            checkIdFragment.arguments = bundle
            // The bitmap is cleared once its file is in the bundle.
            bitmap = null
            // The host must be a KYCStepsActivity, which swaps CheckIdFragment into the flfragment
            // container.
            val activity = activity as KYCStepsActivity?
            activity!!.replaceFragment(R.id.fragment_container, checkIdFragment)
        } else {
            Log.e("SelfiePostEstimation", "Selfie File is null: ")
            // Without a file, the retry dialog is shown instead of moving on.
            showAlertDialog()
        }
    }

}
