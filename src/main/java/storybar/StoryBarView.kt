/*
 * The story bar: its groups, their list state and the cell holder bound to each group.
 */
package storybar

import app.dorralix.DaldeLia2

interface StoryBarView {
    fun getGroups(): List<DaldeLia2>

    fun getGroupListState(): GroupListState

    fun holderFor(group: DaldeLia2): Holder?

    interface Holder {
        fun release()
    }

    companion object {
        @JvmStatic
        fun findHolder(view: StoryBarView, group: DaldeLia2?): Holder? = group?.let { view.holderFor(it) }
    }
}
