/*
 * Brings a callback added after the registry restored its state up to date: once restored
 * (index above 0) it gets its create call with the bundle saved under its tag.
 */
package Ne

import android.os.Bundle
import app.media.rtsp.RtspHolder
import com.google.android.gms.common.api.internal.LifecycleCallback

class j_2(
    private val registry: RtspHolder,
    private val callback: LifecycleCallback,
    private val tag: String?,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (registry.index > 0) {
            callback.onCreate((registry.extra as Bundle?)?.getBundle(tag))
        }
    }
}
