/*
 * Makes results that are already complete.
 */
package asyncutil

import async.AsyncResult

object Results {
    @JvmStatic
    fun completed(value: Any?): AsyncResult = AsyncResult().apply { complete(value) }
}
