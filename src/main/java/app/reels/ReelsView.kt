/*
 * A bar of group cells as its ad and list callbacks see it (CallbackInvoker kind 4): the cell that
 * shows a group, looked up by the group's id; the bar's texts.
 */
package app.reels

import app.daldelia.BaseDaldeLiaView
import app.dorralix.DaldeLia2
import app.locale.LocaleManager

interface ReelsView {
    val localizationManager: LocaleManager

    fun findGroupView(group: DaldeLia2): BaseDaldeLiaView?

    companion object {
        fun findItem(view: ReelsView, group: DaldeLia2) = view.findGroupView(group)
    }
}
