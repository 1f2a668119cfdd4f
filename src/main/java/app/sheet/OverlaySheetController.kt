/*
 * The sheet shown over a vertical-feed page (a product or interactive sheet): showing it pauses
 * the page, tells it the overlay is visible and that the sheet opened; hiding it does the reverse
 * and resumes the page. onClick is the tap on the page behind the sheet.
 */
package app.sheet

import android.view.View

class OverlaySheetController {
    var onClick: (() -> Unit)? = null
    var onOpened: (() -> Any)? = null
    var onOverlayVisibilityChange: ((Boolean) -> Unit)? = null
    var onPause: (() -> Unit)? = null
    var onResume: (() -> Unit)? = null
    var sheet: View? = null

    fun show(view: View) {
        sheet = view
        view.visibility = View.VISIBLE
        onPause?.invoke()
        onOverlayVisibilityChange?.invoke(true)
        onOpened?.invoke()
    }

    fun hide() {
        val view = sheet ?: return
        sheet = null
        view.visibility = View.GONE
        onOverlayVisibilityChange?.invoke(false)
        onResume?.invoke()
    }
}
