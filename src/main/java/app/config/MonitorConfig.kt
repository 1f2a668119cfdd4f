/*
 * Which of the agent's monitors are switched on: the ANR monitor and the low-memory monitor.
 */
package app.config

class MonitorConfig(val monitorEnabled: Boolean = false, val lowMemoryMonitorEnabled: Boolean = false)
