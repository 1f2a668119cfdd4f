/*
 * A camera and the callbacks registered on it, each with the executor it is called on.
 */
package app.pipeline

import android.util.ArrayMap

class CameraImpl {
    val callbackRegistry = CallbackRegistry()

    class CallbackRegistry {
        val callbacks: Any = HashSet<Any?>()
        val executors: Any = ArrayMap<Any?, Any?>()
    }
}
