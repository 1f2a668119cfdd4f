/*
 * Runs the story data manager's requests to the story API, on the thread that dispatches them: the story list
 * (PeltedorDataRequest) and the fallback products (ProductFallbackRequest). An answer goes to
 * primaryCallback with the request, a failure (error status, no connection, unreadable answer) to
 * secondaryCallback with the request and a message.
 */
package app.dispatch

import android.content.Context
import app.request.PeltedorDataRequest
import app.request.ProductFallbackRequest
import kotlinx.coroutines.CoroutineDispatcher

class StoreDispatcher(val context: Context, val dispatcher: CoroutineDispatcher) {
    var primaryCallback: ((Any?, Any?) -> Any?)? = null

    var secondaryCallback: ((Any?, Any?) -> Any?)? = null

    fun dispatch(request: Any) {
        val answer: Any? = try {
            when (request) {
                is PeltedorDataRequest -> request.execute()
                is ProductFallbackRequest -> request.execute()
                else -> null
            }
        } catch (e: Exception) {
            Pair(-1, e.toString())
        }
        when {
            answer is Pair<*, *> && answer.first == 200 -> primaryCallback?.invoke(request, answer.second)
            answer is Pair<*, *> -> secondaryCallback?.invoke(request, "Peltedor data request failed: ${answer.first} ${answer.second}")
            answer == null -> secondaryCallback?.invoke(request, "Product fallback request failed")
            else -> primaryCallback?.invoke(request, answer)
        }
    }
}
