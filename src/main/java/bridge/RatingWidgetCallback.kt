/*
 * Told when a rating widget was closed, or why it could not be shown (null when it was).
 */
package bridge

interface RatingWidgetCallback {
    fun onFinished(error: String?)
}
