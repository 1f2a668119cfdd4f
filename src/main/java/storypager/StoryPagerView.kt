/*
 * The story pager: its groups, their list state and the page holder bound to each group, with the
 * animator of its page.
 */
package storypager

import android.animation.Animator
import app.dorralix.DaldeLia2
import storybar.GroupListState

interface StoryPagerView {
    fun getGroups(): List<DaldeLia2>

    fun getGroupListState(): GroupListState

    fun holderFor(group: DaldeLia2): Holder?

    interface Holder {
        val animator: Lazy<Animator>
    }

    companion object {
        @JvmStatic
        fun findHolder(view: StoryPagerView, group: DaldeLia2?): Holder? = group?.let { view.holderFor(it) }
    }
}
