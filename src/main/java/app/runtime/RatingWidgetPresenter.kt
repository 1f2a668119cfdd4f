/*
 * A rating widget waiting to be shown on the main thread: the activity, the widget's page and the
 * close button's text (no button when empty).
 */
package app.runtime

import android.app.Activity

class RatingWidgetPresenter(val activity: Activity, val widgetUrl: String, val closeButtonText: String?)
