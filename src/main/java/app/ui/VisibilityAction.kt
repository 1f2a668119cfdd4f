/*
 * Switches the sheet's bottom layout on or off. Kind 0 hides it with GONE, so it frees its space,
 * and any other kind makes it visible. The returned Unit satisfies the () -> Any contract.
 */
package app.ui

import android.view.View

class VisibilityAction(
    private val owner: ProductSheetView,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        val unit = Unit
        val b = owner
        when (kind) {
            0 -> {
                val r = ProductSheetView.INITIAL_INDEX
                b.bottomLayout.visibility = View.GONE
            }
            else -> {
                val r1 = ProductSheetView.INITIAL_INDEX
                b.bottomLayout.visibility = View.VISIBLE
            }
        }
        return unit
    }
}
