/*
 * The camera screen as kind 0 of TaskRunner binds it (the repo's KycCameraFragment keeps these
 * private or lacks them): the provider, preview, selector and still-capture use cases, the preview
 * view inside the root layout, and setupViews, which shows the screen's views once the camera has
 * failed as well as when it runs.
 */
package app.dispatch5

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment

open class CameraScreen : Fragment() {
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var preview: Preview
    lateinit var cameraSelector: CameraSelector
    lateinit var imageCapture: ImageCapture
    lateinit var previewView: PreviewView
    lateinit var binding: Binding
    val hostContext: Context get() = requireContext()

    class Binding(val rootLayout: FrameLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(FrameLayout(requireContext()))
        previewView = PreviewView(requireContext())
        binding.rootLayout.addView(previewView)
        return binding.rootLayout
    }

    open fun setupViews() {
        previewView.visibility = View.VISIBLE
    }
}
