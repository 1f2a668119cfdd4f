/*
 * The monitoring agent's configuration: the app key its beacons carry (name), the collector's
 * reporting URL, whether the agent is on, how long initialize waits for the main thread,
 * whether resumed activities are reported as view changes, which monitors are on, and whether the
 * debug client trusts any server.
 */
package app.config

class NetworkConfig(
    val name: String,
    val reportingURL: String,
    val enabled: Boolean = true,
    val initializationTimeoutMs: Long = 5000L,
    val viewTrackingEnabled: Boolean = true,
    val monitorConfig: MonitorConfig = MonitorConfig(),
    val debugTrustInsecureReportingURL: Boolean = false
)
