/*
 * Observable-value hooks that keep the story view in step with the selected group and story index.
 * Kind 0 runs after the group changes: it records unseen stories, pushes the group and its stories
 * into the header and recycler, then sets the index to the group's initial story. Kind 2 checks a
 * new story index before it is stored, then selects the story, syncs header, video controller and
 * recycler, posts a runnable given the cart item count and updates the navigation buttons. Kind 1
 * calls onStoryChanged on a real change; other kinds defer to ObservableBase.
 */
package app.story.ui

import android.view.View
import app.animation.StoryRecyclerView
import app.compose.runtime.DelayedRunnable
import app.log.PeltedorLogger
import app.lambdas.StoryLambdas
import app.media.base.ObservableBase
import app.peltedor.ui.HeaderView
import app.ui.seekbar.isLtr
import app.ui.seekbar.VideoPlayerController
import app.util.ContextUtils
import app.core.ListAccess
import kotlin.reflect.KProperty

internal class CartLayerBinding(private val owner: FeedPresenter, private val kind: Int) :
    ObservableBase<Any?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                val presenter = owner
                // Unseen stories are written into storiesByIndex under their position. Seen ones
                // are skipped, and no existing entries are removed here.
                presenter.groupSettings()?.stories?.forEachIndexed { index, storyComponent ->
                    if (!storyComponent.seen) {
                        presenter.storiesByIndex[index] = storyComponent
                    }
                }
                presenter.groupSettings()?.stories?.let { vf.s_2.v(StoryLambdas.storyRule, it) }
                presenter.videoController()
                presenter.groupSettings()
                val header = presenter.headerView()
                header.daldeLiaDelegate.setValue(
                    HeaderView.delegatedProperties[0],
                    presenter.groupSettings(),
                )
                // The recycler gets the group first and then a list of its stories. That list is
                // an empty ArrayList when the group or its stories are null.
                val recycler = presenter.recyclerView()
                val group = presenter.groupSettings()
                recycler.daldeLia = group

                val storyList = group?.stories?.let { vf.m_2.b0(it) } ?: ArrayList()
                recycler.storiesDelegate.setValue(StoryRecyclerView.delegatedProperties[0], storyList)

                // The index is set last, after the header and recycler hold the new group; null is
                // passed when there is no group.
                presenter.updateStoryIndex(presenter.groupSettings()?.initialStoryIndex())
            }

            // The comparison is by identity: assigning the same object again triggers nothing,
            // while an equal but distinct object still does.
            1 -> if (oldValue !== newValue) {
                owner.onStoryChanged()
            }

            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        when (kind) {
            2 -> {
                val newIndex = newValue as Int?
                val d = owner

                // The index must be non-null and no greater than the story count. With no stories
                // the count becomes Int.MIN_VALUE, so the check fails. An index equal to the count
                // passes here and is left to the lookup below.
                if (newIndex != null && (d.groupSettings()?.stories?.size ?: Int.MIN_VALUE) >= newIndex) {
                    val storyComponent =
                        d.groupSettings()?.stories?.let { ListAccess.getSafely(it, newIndex) }

                    // The selection goes ahead only when a story exists at the index. Otherwise
                    // control falls through to clear the header index and return false.
                    if (storyComponent != null) {
                        d.groupSettings()?.selectedStory =
                            d.groupSettings()?.stories?.let { ListAccess.getSafely(it, newIndex) }

                        d.currentStoryDelegate.setValue(
                            FeedPresenter.delegatedProperties[2],
                            d.groupSettings()?.selectedStory,
                        )

                        // A story whose content is null is logged with the group id, story id and
                        // parse error, and selection still continues.
                        if (d.currentStory()?.content() == null) {
                            PeltedorLogger.log(
                                StringBuilder("StoryLazyParseFailed-sg:")
                                    .append(d.groupSettings()?.id ?: "")
                                    .append("-s:")
                                    .append(d.currentStory()?.id)
                                    .append("-error:")
                                    .append(d.currentStory()?.parseError)
                                    .toString(),
                            )
                        }

                        d.headerView().storyIndexDelegate.setValue(HeaderView.delegatedProperties[1], newIndex)
                        d.videoController().storyIndexDelegate.setValue(
                            VideoPlayerController.delegatedProperties[1],
                            newIndex,
                        )

                        // The old holder is deactivated before selectedIndex moves, so the call
                        // targets the previously selected row. The new row is activated after
                        // scrolling.
                        d.recyclerView().apply {
                            StoryRecyclerView.deactivate(holderAt(selectedIndex))
                            selectedIndex = newIndex
                            applyLayoutManager(linearLayoutManagerLazy.value)
                            scrollTo(newIndex)
                            activate(holderAt(newIndex))
                        }

                        d.post(DelayedRunnable(29, d, d.cart?.items?.size))

                        // Hide the navigation buttons at the very first and very last story
                        if (ContextUtils.hasNavigationButtons(d.context)) {
                            val groups = d.storyGroups
                            if (groups != null) {
                                val group = d.groupSettings()
                                if (group != null) {
                                    val parentView = d.parent as? View
                                    // In left-to-right layouts, or when the parent is not a View,
                                    // the right button means next and the left button means
                                    // previous; right-to-left swaps them.
                                    val nextButton: View =
                                        if (parentView == null || parentView.isLtr()) {
                                            d.binding.stNavigationRightButton
                                        } else {
                                            d.binding.stNavigationLeftButton
                                        }
                                    val previousParent = d.parent as? View
                                    val previousButton: View =
                                        if (previousParent == null || previousParent.isLtr()) {
                                            d.binding.stNavigationLeftButton
                                        } else {
                                            d.binding.stNavigationRightButton
                                        }
                                    // Example: with three groups, this group at position 2 holding
                                    // four stories and index 3, the next button is hidden;
                                    // position 0 with index 0 hides the previous button. A group
                                    // missing from the list gets indexOf -1, so both buttons stay
                                    // visible.
                                    val isFirstGroup = groups.indexOf(group) == 0
                                    val isLastGroup = groups.indexOf(group) == groups.size - 1
                                    val isFirstStory = newIndex == 0
                                    val isLastStory = newIndex == group.stories.size - 1
                                    previousButton.visibility =
                                        if (isFirstGroup && isFirstStory) View.GONE else View.VISIBLE
                                    nextButton.visibility =
                                        if (isLastGroup && isLastStory) View.GONE else View.VISIBLE
                                }
                            }
                        }

                        return true
                    }
                }

                // A rejected index clears the header's index before returning false.
                d.headerView().storyIndexDelegate.setValue(HeaderView.delegatedProperties[1], null)
                return false
            }

            else -> return super.beforeChange(property, oldValue, newValue)
        }
    }
}
