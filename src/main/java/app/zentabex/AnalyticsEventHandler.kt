/*
 * Forwards a story analytics event to a view and, when the event comes from a story component,
 * reconciles that view's pending stories with its story group. The id picks the view type: 0
 * treats the layout as a ZentaBexView and any other value treats it as a DaldeLiaView. The
 * two branches differ only in the list filter and the task id posted at the end. Stories whose
 * condition check returns true leave the pending map. If any left, the stories delegate gets a
 * fresh copy of the group's list, and a delayed task then receives the count.
 */
package app.zentabex

import android.os.Handler
import android.widget.RelativeLayout
import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext as STRLoggerProduct
import app.dispatch2.StoryFilterLambda
import app.serial.JsonContent
import app.story.ui.FeedPresenter as DaldeLiaView
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.data.managers.product.STRCartEventResult

internal class AnalyticsEventHandler(
    private val layout: RelativeLayout,
    private val id: Int
) : (AnalyticsEvent, STRLoggerProduct?, StoryComponent?, JsonContent?, ((STRCartEventResult) -> Unit)?) -> Unit {
    override fun invoke(
        analyticsEvent: AnalyticsEvent,
        product: STRLoggerProduct?,
        component: StoryComponent?,
        payload: JsonContent?,
        actionCallback: ((STRCartEventResult) -> Unit)?
    ) {
        when (id) {
            0 -> {
                val owner = layout as ZentaBexView
                // Tracking always happens, whether or not the group, the story and the component
                // are present.
                owner.analytics.trackEvent(
                    analyticsEvent,
                    owner.daldeLia,
                    owner.storyItem,
                    product,
                    component,
                    payload,
                    actionCallback,
                )

                val localDaldeLia = owner.daldeLia?.toDaldeLia()
                val localStory = owner.storyItem?.toStory()

                // The interaction report and the list changes need all three values, so a missing
                // group, story or component ends the call after tracking.
                if (localDaldeLia != null && localStory != null && component != null) {
                    owner.onStoryLayerInteraction(localDaldeLia, localStory, component)
                    val localStories = owner.storyMap

                    val previousSize = localStories.size

                    // Each pending story is inserted into the group's list using its key as the
                    // index, in map iteration order. List.add(index, ...) throws if a key is
                    // larger than the list's size at that point.
                    for (i in localStories) {
                        owner.daldeLia?.stories?.add(i.key, i.value)
                    }

                    // Removing through the iterator lets entries leave the map while it is being
                    // walked. Stories flagged skipConditionCheck always stay in the map.
                    val iterator = localStories.entries.iterator()
                    while (iterator.hasNext()) {
                        val story = iterator.next().value
                        if (!story.skipConditionCheck && owner.onStoryConditionCheck(story)) {
                            iterator.remove()
                        }
                    }
                    owner.daldeLia?.stories?.removeAll(StoryFilterLambda.FEED_ITEM_FILTER)

                    // Counts only the entries dropped from the map, not the items the filter takes
                    // out of the list. For example, three pending stories of which two pass the
                    // check give 2.
                    val removedCount = previousSize - localStories.size
                    if (removedCount > 0) {
                        val storiesDelegate = owner.storiesDelegate
                        val daldeLia = owner.daldeLia
                        storiesDelegate.daldeLia = daldeLia

                        // The delegate gets a new mutable copy of the list, or an empty list when
                        // there is no group or story list. Later changes to the group's list
                        // therefore do not reach it.
                        val initialStories = daldeLia?.stories?.toMutableList() ?: arrayListOf()
                        storiesDelegate.stories = initialStories

                        // Handler() binds to the calling thread's looper, and the task runs 100 ms
                        // later with the removed count.
                        Handler().postDelayed(TaskRunnable(owner, removedCount, 1), 100)
                    }
                }
            }
            else -> {
                val owner = layout as DaldeLiaView
                owner.analytics.trackEvent(
                    analyticsEvent,
                    owner.daldeLia,
                    owner.storyItem,
                    product,
                    component,
                    payload,
                    actionCallback,
                )

                val localDaldeLia = owner.daldeLia?.toDaldeLia()
                val localStory = owner.storyItem?.toStory()

                if (localDaldeLia != null && localStory != null && component != null) {
                    owner.onStoryLayerInteraction(localDaldeLia, localStory, component)
                    val localStories = owner.storyMap

                    val previousSize = localStories.size

                    for (i in localStories) {
                        owner.daldeLia?.stories?.add(i.key, i.value)
                    }

                    val iterator = localStories.entries.iterator()
                    while (iterator.hasNext()) {
                        val story = iterator.next().value
                        if (!story.skipConditionCheck && owner.onStoryConditionCheck(story)) {
                            iterator.remove()
                        }
                    }
                    owner.daldeLia?.stories?.removeAll(StoryFilterLambda.GROUP_ITEM_FILTER)

                    val removedCount = previousSize - localStories.size
                    if (removedCount > 0) {
                        val storiesDelegate = owner.storiesDelegate
                        val daldeLia = owner.daldeLia
                        storiesDelegate.daldeLia = daldeLia

                        val initialStories = daldeLia?.stories?.toMutableList() ?: arrayListOf()
                        storiesDelegate.stories = initialStories

                        // This posts the same delayed task as the feed branch, but built with id 6
                        // instead of 1.
                        Handler().postDelayed(TaskRunnable(owner, removedCount, 6), 100)
                    }
                }
            }
        }
    }
}
