/*
 * Returns the activity's platform OnBackInvokedDispatcher, which exists only from API 33.
 */
package app.dispatch

import android.app.Activity
import android.window.OnBackInvokedDispatcher

object BackDispatcherHelper {
    fun dispatcherOf(activity: Activity): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
}
