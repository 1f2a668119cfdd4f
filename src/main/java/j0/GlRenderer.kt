/*
 * The GL renderer the camera surface processors draw with (a library internal): whether it is set
 * up, its GL thread, the input texture names (one, or two for the dual processor) and the output
 * surfaces it draws into.
 */
package j0

import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

class GlRenderer(val c: Thread, val m: Int, val n: Int = m, val o: Int = m) {
    val a = AtomicBoolean(true)
    val outputs = LinkedHashMap<Surface, Long>()

    fun g(surface: Surface) {
        outputs[surface] = 0L
    }

    fun unregister(surface: Surface) {
        outputs.remove(surface)
    }

    fun render(surface: Surface, timestamp: Long) {
        if (surface.isValid) outputs[surface] = timestamp
    }
}
