/*
 * The views of the guided selfie screen (layout fragment_selfie_pose): the pose avatar, the
 * success animation, the step marker, the camera preview, the instruction text and the oval
 * overlay. (Its import named it app.peltedor.gesture.LikeBinding, which is the vertical feed's
 * like-and-share binding, another class.)
 */
package app.profile.ui

import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.screens.selfie.selfie_pose_estimation.ui.components.OvalCameraView
import com.meltenia.widget.AmaniTextView

class FragmentSelfiePoseBinding(
    val rootLayout: ConstraintLayout,
    val avatarAnimation: LottieAnimationView,
    val avatarAnimationLeft: LottieAnimationView,
    val iconMarker: ImageView,
    val previewView: PreviewView,
    val instructionText: AmaniTextView,
    val ovalCameraView: OvalCameraView,
    val viewId: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
