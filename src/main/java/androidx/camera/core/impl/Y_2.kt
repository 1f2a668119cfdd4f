/*
 * A holder of a live value: kind tells its uses apart, b is the live data it holds.
 */
package androidx.camera.core.impl

import androidx.lifecycle.MutableLiveData

class Y_2(val kind: Int) {
    @JvmField
    val b = MutableLiveData<Any?>()
}
