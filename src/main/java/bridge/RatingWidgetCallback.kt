/*
 * Told whether a rating widget is shown: null when it is, else why not.
 */
package bridge

interface RatingWidgetCallback {
    fun onFinished(error: String?)
}
