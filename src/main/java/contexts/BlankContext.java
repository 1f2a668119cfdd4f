/*
 * The context with no elements, for tasks that run outside any coroutine.
 */
package contexts;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BlankContext {
    public static final CoroutineContext instance = EmptyCoroutineContext.INSTANCE;
}
