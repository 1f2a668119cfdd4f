/*
 * Holds the map of pooled resources; DispatchRunnable kind 25 releases each of them.
 */
package app.playback

class ResourceHolder(var resources: Any?)
