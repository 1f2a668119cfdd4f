/*
 * Keeps a view and everything inside it out of the accessibility tree (decorative story views).
 */
package app.helpers

import android.view.View

fun View.hideFromAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
}
