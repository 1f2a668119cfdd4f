/*
 * Builds a suspend coroutine block that switches to the IO dispatcher and performs no work there.
 */
package app.evtetra.agent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun AgentWarmupJob(): suspend CoroutineScope.() -> Unit =
    {
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher
        }
    }
