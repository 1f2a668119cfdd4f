/*
 * What a group page tells the group list; kind names the callback it is made for, which its
 * arguments also tell apart: 0 the story changed (group, story), 1 a story paused (its id), 2 a
 * story event (event, group, story) for the list's event listener, 3 the group played to its end
 * (no argument): the next group is selected, or after the last one the feed is done.
 */
package app.zentabex

import app.dorralix.DaldeLia2
import app.dorralix.Story2
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.analytics.PeltedorEvent

internal class GroupViewCallback(private val host: ZentaBexGroupView, private val kind: Int) :
    () -> Any?, (Any?) -> Any?, (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(): Any? {
        return if (host.currentIndex + 1 < host.getGroupItems().size) host.selectGroup(host.currentIndex + 1) else host.onDismissed()
    }

    override fun invoke(storyId: Any?): Any? = host.onStoryPaused?.invoke(storyId as String)

    override fun invoke(group: Any?, story: Any?): Any? = host.onStoryPageSwiped?.invoke(group as DaldeLia2, story as Story2, null)

    override fun invoke(event: Any?, group: Any?, story: Any?): Any? =
        host.eventListener?.invoke(event as PeltedorEvent, group as DaldeLia?, story as Story?, null)
}
