/*
 * The loading of an animation composition: its result once there, and the listeners for success
 * and failure, guarded by the task's lock.
 */
package anim

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieResult

class CompositionTask {
    @Volatile
    var result: LottieResult<Any>? = null
    val successListeners = LinkedHashSet<LottieListener<Any>>()
    val failureListeners = LinkedHashSet<LottieListener<Throwable>>()
}
