/*
 * The guided-selfie screen as kind 21 of TaskRunner reaches it (the repo's SelfiePoseFragment
 * names another binding and view model): the guide views, whether the guide is still to be
 * played, the camera provider and the executor frames are analysed on, and the time of the last
 * frame analysed.
 */
package app.dispatch5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.widget.AmaniTextView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class PoseScreen : Fragment() {
    lateinit var binding: Binding
    val viewModel = GuideState()
    lateinit var cameraProvider: ProcessCameraProvider
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var lastFrameTimestamp = 0L

    class GuideState : ViewModel() {
        val shouldPlayGuide = MutableLiveData(true)
    }

    class Binding(val root: FrameLayout, val previewView: View, val ivGuide: View, val guideAnimation: View, val tvGuide: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        binding = Binding(FrameLayout(context), PreviewView(context), ImageView(context), LottieAnimationView(context), AmaniTextView(context, null))
        for (view in listOf(binding.previewView, binding.ivGuide, binding.guideAnimation, binding.tvGuide)) {
            if (view !== binding.previewView) view.visibility = View.GONE
            binding.root.addView(view)
        }
        return binding.root
    }
}
