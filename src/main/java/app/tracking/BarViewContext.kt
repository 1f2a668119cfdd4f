/*
 * Tells the story tracker what a group bar showed: BarViewed once, when its first groups are on
 * screen, then an Impression for each group the first time it is seen. Nothing is told while the
 * bar is empty (emptyCheck answers true) or is being scrolled (scrollStartCallback answers true):
 * those groups are told at the next look, once the bar is at rest.
 */
package app.tracking

import app.dorralix.DaldeLia2
import app.story.analytics.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BarViewContext(private val tracker: AnalyticsTracker) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var scrollStartCallback: (() -> Any?)? = null
    var emptyCheck: (() -> Boolean?)? = null
    private var barViewed = false
    private val seenGroupIds = HashSet<String>()

    fun track(groups: List<DaldeLia2>) {
        if (groups.isEmpty() || emptyCheck?.invoke() == true || scrollStartCallback?.invoke() == true) return
        if (!barViewed) {
            barViewed = true
            tracker.track(AnalyticsEvent.BarViewed)
        }
        for (group in groups) {
            if (seenGroupIds.add(group.uniqueId)) tracker.track(AnalyticsEvent.Impression, group)
            if (group.viewedAt == null) group.viewedAt = System.currentTimeMillis()
        }
    }
}
