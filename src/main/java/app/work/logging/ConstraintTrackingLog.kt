/*
 * The log tag of the constraint tracking worker.
 */
package app.work.logging

object ConstraintTrackingLog {
    const val TAG = "WM-ConstraintTrkngWrkr"
}
