/*
 * One record of a performance metric: a trace, a network request or a gauge reading.
 */
package app.metrics

class MetricRecord private constructor(val trace: TraceMetric?, val networkRequest: NetworkMetric?, val gauge: GaugeMetric?) {
    class Builder {
        private var trace: TraceMetric? = null
        private var networkRequest: NetworkMetric? = null
        private var gauge: GaugeMetric? = null

        fun setTrace(value: TraceMetric?) = apply { trace = value }

        fun setNetworkRequest(value: NetworkMetric?) = apply { networkRequest = value }

        fun setGauge(value: GaugeMetric?) = apply { gauge = value }

        fun build() = MetricRecord(trace, networkRequest, gauge)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
