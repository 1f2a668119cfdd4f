/*
 * A capture screen that counts its attempts; told when the user cancels the capture.
 */
package app.ui.dialog

interface AttemptTracker {
    fun onCancelCapture()
}
