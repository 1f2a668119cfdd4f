/*
 * What a cancelled future holds, and a future's value as a worker reads it: CancellationValue once
 * cancelled, the result once done, else null.
 */
package app.work.futures

import java.util.concurrent.Future

object CancellationValue

val Future<*>.value: Any?
    get() = if (isCancelled) CancellationValue else if (isDone) runCatching { get() }.getOrNull() else null
