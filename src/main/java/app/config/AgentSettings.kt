/*
 * Settings of the agent's monitors: how long the main thread may stay unresponsive before the
 * ANR monitor reports it, and how often it is checked.
 */
package app.config

class AgentSettings(val anrThresholdMs: Long = 5000L, val anrCheckIntervalMs: Long = 1000L)
