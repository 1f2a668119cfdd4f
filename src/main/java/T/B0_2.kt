/*
 * A camera capture session: the surfaces it holds (k_2), guarded by its lock (a), the release of
 * its device session (u), and the registry of open sessions it belongs to (b).
 */
package T

import androidx.camera.core.impl.L_2

class B0_2(@JvmField val b: Registry, private val release: () -> Unit) {
    @JvmField
    val a = Any()

    @JvmField
    var k_2: List<L_2>? = null

    @JvmField
    val u = Release()

    init {
        synchronized(b.b) { b.e.add(this) }
    }

    inner class Release {
        fun v() = release()
    }

    /** The sessions opened and not yet released, in the order they were opened. */
    class Registry {
        @JvmField
        val b = Any()

        @JvmField
        val e = LinkedHashSet<B0_2>()

        fun y(): ArrayList<B0_2> = synchronized(b) { ArrayList(e) }
    }
}
