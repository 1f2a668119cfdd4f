/*
 * The send step of flushEvents: run on the tracker's IO dispatcher, it writes each entry of the
 * aggregated report to the agent's log and, once the agent runs, sends the report through the
 * agent's sender to its collector, one line an entry.
 */
package app.ratelimit

import android.util.Log
import app.evtetra.agent.EvtetraAgent
import kotlinx.coroutines.CoroutineScope

class FlushBlock(private val report: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for ((key, event) in report) Log.i("Evtetra", "$key $event")
        EvtetraAgent.agentInstance?.send(report.entries.joinToString("\n") { (key, event) ->
            key + " " + event.lines().joinToString(" ") { it.trim() }
        })
    }
}
