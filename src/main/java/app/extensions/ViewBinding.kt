/*
 * The agent's extensions: its ANR monitor and its low-memory monitor, made for the application
 * with the agent's settings; the configuration switches them on after they are made.
 */
package app.extensions

import android.app.Application
import app.common.ANRMonitor
import app.config.AgentSettings
import app.config.MonitorConfig
import app.memory.LowMemoryMonitor

class ViewBinding(application: Application, val monitorConfig: MonitorConfig, settings: AgentSettings) {
    val monitor: ANRMonitor? = ANRMonitor(settings)
    val lowMemoryMonitor: LowMemoryMonitor? = LowMemoryMonitor(application)
}
