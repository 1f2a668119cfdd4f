/*
 * Camera-core's dual surface processor as TaskRunner kinds 11 and 12 reach it (a library
 * internal): the primary and secondary input textures, the GL renderer, executor and handler, the
 * output surfaces by output and the count of input surfaces in use.
 */
package k0

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer
import j0.GlRenderer
import java.util.concurrent.Executor

class e(val a: GlRenderer, val c: Executor, val d: Handler) : SurfaceTexture.OnFrameAvailableListener {
    val h = LinkedHashMap<SurfaceOutput, Surface>()
    var e = 0
    var i: SurfaceTexture? = null
    var j: SurfaceTexture? = null

    // Frames are drawn when the secondary texture has one: both inputs are taken as they are.
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        i?.updateTexImage()
        j?.updateTexImage()
        for (surface in h.values) a.render(surface, surfaceTexture.timestamp)
    }
}

// Runs once the camera is done with an input surface: texture and surface are released and the
// processor counts one input surface fewer.
class d(val processor: e, val texture: SurfaceTexture, val surface: Surface) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        processor.e--
    }
}
