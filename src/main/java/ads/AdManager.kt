/*
 * The ad groups of a story bar view's player: an ad group handed in waits (its listener is told),
 * and the next story group handed in gets the first waiting ad slotted in after it.
 */
package ads

import app.dorralix.DaldeLia2

class AdManager(
    private val adListener: (Any?) -> Any?,
    private val onAdGroup: (Any?, Any?) -> Any?,
) {
    val pendingAds = ArrayDeque<DaldeLia2>()

    fun handleGroupItem(group: DaldeLia2) {
        if (group.isAd) {
            pendingAds.addLast(group)
            adListener(group)
            return
        }
        pendingAds.removeFirstOrNull()?.let { onAdGroup(group, it) }
    }
}
