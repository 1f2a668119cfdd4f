/*
 * Reports which story groups the bar has shown: while the bar is visible (isVisible), the groups
 * not reported before go to the tracker as one BarViewed event with their ids, each group once.
 */
package app.analytics

import app.dispatch2.ProcessingContinuation
import app.dorralix.DaldeLia2
import app.tracking.AnalyticsTracker

class BarViewContext(val analyticsManager: AnalyticsTracker) {
    var isVisible: (() -> Boolean)? = null

    val viewedGroupIds = mutableSetOf<String>()

    fun track(groups: List<DaldeLia2>) {
        ProcessingContinuation(3, groups, this).invokeSuspend(Unit)
    }
}
