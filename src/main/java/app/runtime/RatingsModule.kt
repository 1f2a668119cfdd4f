/*
 * Ratings: the star-rating dialog (one to five stars) and rating widgets, pages of the server
 * (serverUrl) shown by their ID with a close button; what the user does is told to the callback.
 * Features need consent.
 */
package app.runtime

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.RatingBar
import bridge.RatingWidgetCallback
import bridge.StarRatingCallback

class RatingsModule(val lock: Any, private val serverUrl: String) {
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

    // The widget's page is shown on the main thread (DispatchRunnable kind 0) in a dialog.
    fun presentRatingWidget(widgetId: String?, closeButtonText: String?, activity: Activity?, callback: RatingWidgetCallback?) {
        if (widgetId.isNullOrEmpty() || activity == null) {
            callback?.onFinished("widget ID and activity are needed")
            return
        }
        val page = "$serverUrl/feedback?widget_id=" + Uri.encode(widgetId)
        Handler(Looper.getMainLooper()).post(DispatchRunnable(RatingWidgetPresenter(activity, page, closeButtonText), 0))
        callback?.onFinished(null)
    }
}
