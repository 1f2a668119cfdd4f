/*
 * The toolbar's menu view and its overflow menu as the menu callback reaches them: toolbar is the
 * decorated toolbar, menuView its action menu view, t the view's overflow menu, whose popup can be
 * asked whether it shows and dismissed.
 */
package app.capture2

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DecorToolbar
import androidx.appcompat.widget.Toolbar

internal val DecorToolbar.toolbar: Toolbar get() = viewGroup as Toolbar

internal val Toolbar.menuView: ActionMenuView?
    get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ActionMenuView } as ActionMenuView?

internal val ActionMenuView.t: OverflowMenu get() = OverflowMenu(this)

class OverflowMenu(private val view: ActionMenuView) {
    fun hideOverflowMenu(): Boolean = view.hideOverflowMenu()

    val overflowPopup: OverflowPopup get() = OverflowPopup(view)
}

class OverflowPopup(private val view: ActionMenuView) {
    fun isShowing(): Boolean = view.isOverflowMenuShowing

    val menuPopup: OverflowPopup get() = this

    fun dismiss() = view.dismissPopupMenus()
}
