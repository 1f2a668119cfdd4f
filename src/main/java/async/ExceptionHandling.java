/*
 * Hands a task's uncaught failure to the coroutine exception handler of its context.
 */
package async;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionHandling {
    public static void handle(Throwable failure, CoroutineContext context) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, failure);
    }
}
