/*
 * Told that a camera is being released; DispatchRunnable kind 5 handles a camera still open.
 */
package app.release

class ReleaseCallback(val camera: Any?)
