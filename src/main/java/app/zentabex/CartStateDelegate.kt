/*
 * Provides observable property delegates for a vertical feed view, with kind choosing the
 * reaction. Kind 0 pushes a newly set story group into the player cache, viewer, feed and
 * repository, then selects its first story. Kind 1 pauses the view whenever the value is replaced
 * by a different object. Kind 2 vets a new story index and accepts it only when a story exists
 * there. Other kinds keep the base class behaviour.
 */
package app.zentabex

import app.core.ListAccess
import app.feed.ZentaBexList
import app.media.base.ObservableBase
import app.storylist.StoryListRules
import app.dispatch.RunnableTask
import app.viewer.StoryViewer
import kotlin.reflect.KProperty

class CartStateDelegate(
    val view: ZentaBexView,
    val kind: Int
) : ObservableBase<Any?>(null, 2) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                val v = view
                // Only unseen stories are cached, keyed by their position in the group.
                v.daldeLiaItem?.stories?.forEachIndexed { index, storyx ->
                    if (!storyx.seen) {
                        v.playerCache.put(index, storyx)
                    }
                }
                v.daldeLiaItem?.stories?.let {
                    vf.s_2.v(StoryListRules.rule, it)
                }
                v.storyViewer.daldeLia = v.daldeLiaItem
                val zentaBex = v.zentaBex
                val story = v.daldeLiaItem
                zentaBex.daldeLia = story
                val list = story?.stories?.toMutableList()
                // A missing group or story list yields an empty list, so the feed's stories are
                // never null. selectStory(0) runs last, after the feed, viewer and repository
                // already hold the new group.
                val listValue = if (list == null) ArrayList() else list
                zentaBex.storiesDelegate.setValue(ZentaBexList.properties[0], listValue)
                v.storyRepository.viewSettings.setValue(StoryRepository.lazyStory[0], v.daldeLiaItem)
                v.selectStory(0)
            }

            1 -> {
                if (oldValue !== newValue) {
                    view.pause()
                }
            }

            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    override fun onPropertyChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean {
        when (kind) {
            2 -> {
                val index = newValue as Int?
                val cartItemCount: Int?
                if (index != null) {
                    // With no stories the count is Int.MIN_VALUE, so every index fails the check.
                    // The check allows an index equal to size, but getOrNull then returns null:
                    // with 3 stories, index 3 passes the comparison, finds no story and ends in
                    // the reset below.
                    var currentCount = view.daldeLiaItem?.stories?.size ?: Int.MIN_VALUE
                    if (index <= currentCount) {
                        val story = view.daldeLiaItem?.stories?.let { ListAccess.getOrNull(it, index) }
                        if (story != null) {
                            view.daldeLiaItem?.let { item ->
                                item.selectedStory =
                                    view.daldeLiaItem?.stories?.let { ListAccess.getOrNull(it, index) }
                            }
                            val property =
                                view.daldeLiaItem?.selectedStory
                            view.storyProperties.setValue(ZentaBexView.lazyProp[2], property)
                            view.storyViewer.storyIndex.setValue(
                                StoryViewer.properties[1],
                                index
                            )
                            view.storyRepository.storyIndex.setValue(
                                StoryRepository.lazyStory[1], index
                            )
                            // The cart's item count, or null when there is no cart, is posted to
                            // run on the view's queue; returning true accepts the new index.
                            val status = view.cart
                            val validateUrl = status?.items?.size
                            cartItemCount = validateUrl
                            view.post(RunnableTask(15, view, cartItemCount))
                            return true
                        }
                    }
                }
                // A null or out-of-range index clears the viewer's and repository's index and
                // returns false, rejecting the change.
                view.storyViewer.storyIndex.setValue(StoryViewer.properties[1], null)
                view.storyRepository.storyIndex.setValue(
                    StoryRepository.lazyStory[1], null
                )
                return false
            }

            else -> return super.onPropertyChange(property, oldValue, newValue)
        }
    }
}
