/*
 * Holds the gesture holder whose value is the open session (DispatchRunnable kind 9 closes it).
 */
package app.media

class Dimens(val gestures: Any?)
