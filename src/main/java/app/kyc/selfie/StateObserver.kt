/*
 * Turns LiveData values from SelfieViewModel into screen changes for SelfieInformationFragment,
 * with one class serving two streams chosen by kind. Kind 0 watches instruction states. One state
 * advances to the second animation and description. FaceFound copies the stored selfie
 * type into the navigation stream. Any other kind watches that navigation stream and either swaps
 * in the pose or camera fragment or shows an error snackbar. All view and config access goes
 * through the owner fragment, so its binding, viewModel and config fields must be set before a
 * value arrives.
 */
package app.kyc.selfie

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.dispatch5.KycCameraFragment
import app.profile.ui.SelfiePoseFragment
import app.ui.snackbar.PoseSnackbar
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.widget.AmaniButton
import com.meltenia.widget.AmaniTextView

/**
 * Kind 0 must be registered on a ProcessingRequest stream and any other kind on a CameraSession
 * stream, because onChanged casts the value to that type; values no branch matches are ignored.
 */
class StateObserver(
    val owner: SelfieInformationFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        with(owner) {
            when (kind) {
                0 -> {
                    val t = value as ProcessingRequest
                    when (t) {
                        is FaceSearching -> {
                            // Shows the second instruction animation and replaces the first
                            // description with the second one stored by setupViews. It also takes
                            // the first animation out of the layout.
                            with(binding.instructionSecondAnimation as LottieAnimationView) {
                                setAnimation(2131820546)
                                playAnimation()
                                speed = 1.2F
                            }
                            (binding.descriptionText as AmaniTextView).setTextWithColor(description, textColor)
                            (binding.instructionFirstAnimation as LottieAnimationView).visibility = View.GONE
                        }

                        is FaceFound -> {
                            // Ends the continue tap. Forwarding selfieType into uiEvent triggers
                            // the kind-1 observer; for example, a configured selfie type of -1
                            // gives CameraReady and so the camera screen.
                            viewModel.uiEvent.value = viewModel.selfieType.value
                        }

                        else -> {}
                    }
                }

                else -> {
                    val t = value as CameraSession?
                    when (t) {
                        is CameraWaiting -> {
                            (binding.continueButton as AmaniButton).alpha = 0.5f
                            (binding.continueButton as AmaniButton).isClickable = false
                            // The button is dimmed and disabled first because a second tap would
                            // set FaceFound again and start another transaction. The
                            // arguments reuse the keys this fragment reads, plus the first step.
                            val selfiePoseFragment = SelfiePoseFragment()
                            val bundle = Bundle()
                            bundle.putInt("step_config_id", stepConfigId)
                            bundle.putParcelable("versionb_list", version)
                            bundle.putParcelable("step", step)
                            selfiePoseFragment.arguments = bundle

                            // setReorderingAllowed lets the FragmentManager optimize the
                            // transaction. The class-name tag lets the replaced-in fragment be
                            // found with findFragmentByTag.
                            requireActivity().supportFragmentManager.commit {
                                setReorderingAllowed(true)
                                replace(
                                    2131362084,
                                    selfiePoseFragment,
                                    SelfiePoseFragment::class.java.name
                                )
                            }
                        }

                        is CameraReady -> {
                            (binding.continueButton as AmaniButton).alpha = 0.5f
                            (binding.continueButton as AmaniButton).isClickable = false
                            // Same hand-off as the pose branch, but to the camera screen.
                            val cameraFragment = KycCameraFragment()
                            val bundle = Bundle()
                            bundle.putInt("step_config_id", stepConfigId)
                            bundle.putParcelable("versionb_list", version)
                            bundle.putParcelable("step", step)
                            cameraFragment.arguments = bundle

                            requireActivity().supportFragmentManager.commit {
                                setReorderingAllowed(true)
                                replace(
                                    2131362084,
                                    cameraFragment,
                                    KycCameraFragment::class.java.name
                                )
                            }
                        }

                        is NoFrontCameraState -> {
                            val snackbar = PoseSnackbar.make(
                                binding.rootView as ConstraintLayout,
                                cameraError,
                            )
                            // The snackbar is tinted with the configured primary button color;
                            // parseColor throws on a malformed color string.
                            val color = Color.parseColor(buttonColor)
                            val colorStateList = ColorStateList.valueOf(color)
                            snackbar.view.backgroundTintList = colorStateList
                            snackbar.show()
                            popBackStackIfNeeded()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
