/*
 * The display change seen by a rotation tracker (DispatchRunnable kind 17 checks the tracker).
 */
package app.orientation

class RotationListener(val tracker: Any?)
