/*
 * Tells accessibility services that a view's description changed, so a screen reader reads it anew.
 */
package app.util

import android.view.View
import android.view.accessibility.AccessibilityEvent

object AccessibilityUtils {
    fun refresh(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
