/*
 * Where analytics events go: an event by name, with its parameters, from an origin.
 */
package analytics

import android.os.Bundle

interface AnalyticsSink {
    fun logEvent(origin: String, name: String, params: Bundle)
}
