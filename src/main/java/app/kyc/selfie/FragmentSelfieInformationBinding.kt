/*
 * The views of the selfie instructions screen: its container, the continue button, the
 * description and the two instruction animations. (Its import named it
 * app.compose.runtime.CaptureSessionRegistry, which is the camera sessions' registry, another
 * class.)
 */
package app.kyc.selfie

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.widget.AmaniButton
import com.meltenia.widget.AmaniTextView

class FragmentSelfieInformationBinding(
    val container: ConstraintLayout,
    val continueButton: AmaniButton,
    val rootView: ConstraintLayout,
    val descriptionText: AmaniTextView,
    val instructionFirstAnimation: LottieAnimationView,
    val instructionSecondAnimation: LottieAnimationView
)
