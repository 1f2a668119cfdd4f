/*
 * The analytics sink of the app: each event, with its origin, goes to the logger it is made with.
 */
package analytics

import android.os.Bundle

class AnalyticsSinkImpl(private val logger: (String, String, Bundle) -> Unit) : AnalyticsSink {
    override fun logEvent(origin: String, name: String, params: Bundle) = logger(origin, name, params)
}
