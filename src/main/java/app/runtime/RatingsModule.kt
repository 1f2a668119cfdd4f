/*
 * Ratings: the star-rating dialog (one to five stars) and rating widgets shown by their ID with a
 * close button; what the user does is told to the callback. Features need consent.
 */
package app.runtime

import android.app.Activity
import android.app.AlertDialog
import android.widget.RatingBar
import bridge.RatingWidgetCallback
import bridge.StarRatingCallback

class RatingsModule(val lock: Any) {
    val consent = Consent()

    class Consent {
        val granted = mutableSetOf<String>()

        fun isGranted(feature: String) = feature in granted
    }

    fun showStarRating(activity: Activity?, callback: StarRatingCallback?) {
        if (activity == null) return
        val bar = RatingBar(activity).apply { numStars = 5; stepSize = 1f }
        bar.setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) callback?.onRate(rating.toInt()) }
        AlertDialog.Builder(activity).setView(bar).setOnCancelListener { callback?.onDismiss() }.show()
    }

    fun presentRatingWidget(widgetId: String?, closeButtonText: String?, activity: Activity?, callback: RatingWidgetCallback?) {
        if (widgetId.isNullOrEmpty() || activity == null) {
            callback?.onFinished("widget ID and activity are needed")
            return
        }
        AlertDialog.Builder(activity).setTitle(widgetId)
            .setPositiveButton(closeButtonText ?: "Close") { _, _ -> callback?.onFinished(null) }.show()
    }
}
