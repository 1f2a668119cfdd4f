/*
 * A request for a surface of a given size to draw a camera's frames on. The provider either gives
 * one or declines (willNotProvide); terminationCompleter completes once the request is over.
 */
package camera

import android.util.Size
import java.util.concurrent.CompletableFuture

class SurfaceOrder(val resolution: Size) {
    val terminationCompleter = CompletableFuture<Any?>()
    var declined = false
        private set

    fun willNotProvide(): Boolean {
        if (terminationCompleter.isDone) return false
        declined = true
        terminationCompleter.complete(null)
        return true
    }
}
