/*
 * The groups a presenter feed view has shown: each handled group is kept, and release writes their
 * seen flags to the device (the seen-state store) and forgets them.
 */
package app.reels

import app.cache.SeenStateStore
import app.dorralix.DaldeLia2
import app.feed.ZentaBexView

class ReelsGroupHandler(private val view: ZentaBexView) {
    private val groups = LinkedHashSet<DaldeLia2>()

    fun handle(group: DaldeLia2) {
        groups.add(group)
    }

    fun release() {
        if (groups.isNotEmpty()) (view.seenStoreLazy.value as SeenStateStore).markSeen(groups.toList())
        groups.clear()
    }
}
