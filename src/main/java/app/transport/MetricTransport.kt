/*
 * Sends performance metric records: each record, built and tagged with the app state, goes to the
 * sender.
 */
package app.transport

import app.metrics.AppState
import app.metrics.MetricRecord

class MetricTransport(private val sender: (MetricRecord, AppState?) -> Unit) {
    fun dispatch(builder: MetricRecord.Builder, appState: AppState?) = sender(builder.build(), appState)
}
