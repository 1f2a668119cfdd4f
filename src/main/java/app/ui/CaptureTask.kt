/*
 * A still capture to take on its own thread for the camera screen that hosts it (DispatchRunnable
 * kind 21).
 */
package app.ui

class CaptureTask(val host: Any?)
