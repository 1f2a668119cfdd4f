/*
 * The surface processors' output-event callback, picked by kind: 2 for the default processor, 3
 * for the dual one. When the camera asks to close an output, the output is closed and its surface
 * is dropped from the processor and its renderer.
 */
package app.dispatch3

import androidx.camera.core.SurfaceOutput
import androidx.core.util.Consumer

class DispatchCallback(val kind: Int, val processor: Any, val output: SurfaceOutput) : Consumer<SurfaceOutput.Event> {
    override fun accept(event: SurfaceOutput.Event) {
        output.close()
        if (kind == 2) {
            val owner = processor as j0.f
            owner.h.remove(output)?.let { owner.a.unregister(it) }
        } else {
            val owner = processor as k0.e
            owner.h.remove(output)?.let { owner.a.unregister(it) }
        }
    }
}
