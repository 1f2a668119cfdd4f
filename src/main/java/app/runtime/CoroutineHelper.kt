/*
 * Makes a holder's coroutine scope from its context.
 */
package app.runtime

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineHelper {
    fun create(holder: CoroutineHolder, config: CoroutineContext): CoroutineScope = CoroutineScope(config)
}
