/*
 * Told of new window insets for a view; returns the insets to pass on.
 */
package viewsupport

import android.view.View

interface InsetsListener {
    fun onApplyInsets(v: View?, insets: InsetsSnapshot): InsetsSnapshot
}
