/*
 * Builds a suspend coroutine block that switches to the main dispatcher and performs no work
 * there.
 */
package app.evtetra.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun AgentStartupJob(): suspend CoroutineScope.() -> Unit =
    {
        withContext(Dispatchers.Main) {
            // Runs on the main thread
        }
    }
