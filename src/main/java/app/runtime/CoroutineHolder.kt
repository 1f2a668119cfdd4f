/*
 * Holds the coroutine context a scope is made from.
 */
package app.runtime

import kotlin.coroutines.CoroutineContext

class CoroutineHolder(val config: CoroutineContext)
