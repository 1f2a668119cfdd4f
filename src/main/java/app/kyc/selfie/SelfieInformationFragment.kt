/*
 * Shows the KYC selfie instruction screen, styled from the general app config and from the Version
 * passed in the arguments. inflateContent binds the views and must run before setupViews, which
 * reads the config, styles the screen and registers two StateObserver instances. A continue tap
 * sets instructionState, and the observers then carry that tap through to a pose or camera
 * fragment. onPause resets both streams so that a resumed screen does not repeat that navigation.
 */
package app.kyc.selfie

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.core.content.res.ResourcesCompat as DrawableUtils
import T9.ViewModelLocator as ViewModelResolver
import app.amani.helpers.AppPreferences
import app.ui.dialog.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.widget.AmaniButton
import com.meltenia.widget.AmaniTextView
import datamanager.model.config.Step
import datamanager.model.config.Version

class SelfieInformationFragment : BaseFragment() {
    var version: Version? = null
    var stepConfigId: Int = 0
    var step: Step? = null
    var title: String = ""
    var textColor = ""
    var description = ""
    var buttonColor = ""
    /**
     * Overwritten in setupViews before the observers are registered, so the snackbar never shows
     * this default.
     */
    var cameraError = "C"
    /**
     * Set in inflateContent; setupViews and StateObserver dereference them, so earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SelfieViewModel
    lateinit var  binding : FragmentSelfieInformationBinding


    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        viewModel = ViewModelResolver(requireActivity() as ViewModelStoreOwner).get(
            SelfieViewModel::class.java
        )
        val rootView = layoutInflater.inflate(2131558761, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = 2131362079
        // The views are looked up in order, and missingId is advanced before each lookup. The
        // exception therefore names the first view that is absent; for example, a layout without
        // the description text reports that view's resource name.
        val button = rootView.findViewById<AmaniButton>(2131362079)
        if (button != null) {
            val layout = rootView as ConstraintLayout
            missingId = 2131362124
            val descriptionText = rootView.findViewById<AmaniTextView>(2131362124)
            if (descriptionText != null) {
                missingId = 2131362274
                val firstAnimation = rootView.findViewById<LottieAnimationView>(2131362274)
                if (firstAnimation != null) {
                    missingId = 2131362275
                    val secondAnimation = rootView.findViewById<LottieAnimationView>(2131362275)
                    if (secondAnimation != null) {
                        binding = FragmentSelfieInformationBinding(
                            layout,
                            button,
                            layout,
                            descriptionText,
                            firstAnimation,
                            secondAnimation
                        )
                        return layout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()

        // LiveData replays its latest value when an observer becomes active again. Overwriting
        // both streams keeps a leftover FaceFound or navigation value from repeating the
        // fragment replacement on resume.
        viewModel.uiEvent.value = ActionCallback
        viewModel.instructionState.value = FaceIdle
    }

    override fun setupViews(view: View) {
        // The arguments must hold a Version under versionb_list, because the version!! reads below
        // throw when it is absent.
        arguments?.let {
            version = it.getParcelable("versionb_list")
            title = version!!.informationScreenTitle ?: getString(2131886482)
            stepConfigId = it.getInt("step_config_id")
            step = version!!.steps.firstOrNull()
            version?.let { currentVersion ->
                viewModel.apply {
                    // Only a non-null type updates the view model: -1 selects CameraReady, and any
                    // other number, such as 0, selects CameraWaiting. A null type leaves the
                    // existing value, which is CameraReady on a new view model.
                    currentVersion.selfieType?.let { type ->
                        selfieType.value = when (type.toInt()) {
                            -1 -> CameraReady
                            else -> CameraWaiting
                        }
                    }
                }
            }
        }

        val db = AppPreferences.getGeneralConfigs(requireContext())!!
        // buttonColor is kept as a field because the camera-not-found snackbar reuses it. Every
        // setting has a fixed fallback, giving black buttons on a white background when the config
        // omits them.
        buttonColor = db.primaryButtonBackgroundColor ?: "#000000"
        val buttonTextColor = db.primaryButtonTextColor ?: "#ffffff"
        val backgroundColor = db.appBackground ?: "#ffffff"
        val buttonRadius = db.buttonRadiusAndroid ?: 20
        val continueText = db.continueText ?: resources.getString(2131886168)
        textColor = db.appFontColor ?: "#000000"
        // The first description is shown now. The second is stored for the kind-0 observer to swap
        // in, and both fall back to the same string resource.
        val firstDescription = version!!.informationScreenDesc1 ?: getString(2131886250)
        description = version!!.informationScreenDesc2 ?: getString(2131886250)
        cameraError = db.cameraNotFoundError ?: getString(2131886134)

        (requireActivity() as KYCStepsActivity).setStatusText(title)
        (binding.container as ConstraintLayout).setBackgroundColor(Color.parseColor(backgroundColor))
        (binding.continueButton as AmaniButton).apply {
            setTextAndColor(continueText, buttonTextColor)
            applyBackgroundStyle(
                DrawableUtils.getDrawable(
                    this@SelfieInformationFragment.resources,
                    2131230877,
                    null
                ),
                buttonColor,
                buttonColor,
                0f,
                null,
                buttonRadius,
            )
        }

        (binding.descriptionText as AmaniTextView).setTextWithColor(firstDescription, textColor)

        (binding.continueButton as AmaniButton).setOnClickListener {
            viewModel.instructionState.value = FaceFound
        }

        with(binding.instructionFirstAnimation as LottieAnimationView) {
            setAnimation(2131820545)
            playAnimation()
            speed = 1f
        }
        // The observers are registered last, after every field they read is set. Because
        // instructionState starts as FaceIdle, the kind-0 observer receives a value as soon
        // as the fragment is started.
        viewModel.apply {
            instructionState.observe(this@SelfieInformationFragment,
                StateObserver(
                    owner = this@SelfieInformationFragment,
                    kind = 0
                )
            )

            uiEvent.observe(this@SelfieInformationFragment,
                StateObserver(
                    owner = this@SelfieInformationFragment,
                    kind = 1
                )
            )

        }
    }
}
