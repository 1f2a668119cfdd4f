/*
 * Camera-core's default surface processor as TaskRunner kinds 5-8 reach it (a library internal):
 * the GL renderer, the GL executor and handler, the output surfaces by output, the count of input
 * surfaces still in use and the pending snapshot requests. Its frame listener hands each new
 * input frame to the renderer for every output surface.
 */
package j0

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer
import java.util.concurrent.Executor

class f(val a: GlRenderer, val c: Executor, val d: Handler) : SurfaceTexture.OnFrameAvailableListener {
    val h = LinkedHashMap<SurfaceOutput, Surface>()
    var i = 0
    val k_2 = ArrayList<a_2>()

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        surfaceTexture.updateTexImage()
        for (surface in h.values) a.render(surface, surfaceTexture.timestamp)
    }
}

// A snapshot asked of the processor: the JPEG quality and rotation of the still it should write.
class a_2(val jpegQuality: Int, val rotationDegrees: Int)

// Runs when the input surface request is cancelled before a surface was provided: the request
// will get none from this processor.
class d(val kind: Int, val processor: f, val request: SurfaceRequest) : Runnable {
    override fun run() {
        request.willNotProvideSurface()
    }
}

// Runs once the camera is done with the input surface: the texture and surface are released and
// the processor counts one input surface fewer.
class e(val processor: f, val request: SurfaceRequest, val texture: SurfaceTexture, val surface: Surface) :
    Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        processor.i--
    }
}
