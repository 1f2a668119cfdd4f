/*
 * The monitoring agent's configuration: the app key its beacons carry (name), the collector's
 * reporting URL, whether the agent is on, how long initialize waits for the main thread, and
 * whether resumed activities are reported as view changes, and which monitors are on.
 */
package app.config

class NetworkConfig(
    val name: String,
    val reportingURL: String,
    val enabled: Boolean = true,
    val initializationTimeoutMs: Long = 5000L,
    val viewTrackingEnabled: Boolean = true,
    val monitorConfig: MonitorConfig = MonitorConfig()
)
