/*
 * The coroutine step that applies a loaded typeface: kind 1 hands it to a FontController and its
 * callback, any other kind sets it on the target text view and then tells the callback.
 */
package fontloading

import android.graphics.Typeface
import app.dispatch2.FontCallback
import app.dispatch2.FontController
import callback.FontReadyCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import textlayer.FontTarget

class TypefaceTask(
    private val owner: Any,
    private val typeface: Typeface,
    private val callback: Any?,
    private val completion: Continuation<*>?,
    private val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        when (kind) {
            1 -> {
                (owner as FontController).typeface = typeface
                (callback as FontCallback?)?.invoke(typeface)
            }
            else -> {
                (owner as FontTarget).typeface = typeface
                (callback as FontReadyCallback?)?.invoke()
            }
        }
        return Unit
    }
}
