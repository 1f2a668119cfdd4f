/*
 * A holder of a live value: kind tells its uses apart, b is the live data it holds. Kind 8 is the
 * push SDK's session restart: g starts the manager's (first) session for the reason (second).
 */
package androidx.camera.core.impl

import androidx.lifecycle.MutableLiveData
import com.pelteno.insider.m_2
import com.pelteno.insider.q0

class Y_2(val kind: Int) {
    @JvmField
    val b = MutableLiveData<Any?>()

    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) : this(kind) {
        this.first = first
        this.second = second
    }

    fun g(identifiers: String) {
        (first as m_2).startSession(second as q0, identifiers)
    }
}
