/*
 * Stand-in for the coroutine context the sessions lifecycle client (Firebase sessions, not served)
 * runs its sends on: one element of a context, such as a dispatcher.
 */
package coroutinecontext;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
