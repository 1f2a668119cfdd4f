/*
 * A capture session callback that hands its calls on to the callback it wraps.
 */
package app.camera2

class SessionCallbackWrapper(val delegate: Any)
