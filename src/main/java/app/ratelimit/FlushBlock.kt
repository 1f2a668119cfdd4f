/*
 * The send step of flushEvents: run on the tracker's IO dispatcher, it writes each entry of the
 * aggregated report to the agent's log.
 */
package app.ratelimit

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class FlushBlock(private val report: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for ((key, event) in report) Log.i("Evtetra", "$key $event")
    }
}
