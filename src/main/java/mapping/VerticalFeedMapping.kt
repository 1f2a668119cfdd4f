/*
 * Turns the story SDK's public models into the vertical feed's public models that the feed's
 * listeners receive: groups, items, components and events (matched by name).
 */
package mapping

import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.analytics.ZentaBexEvent
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import com.fentavio.peltedor.zentabex.ZentaBexItem
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent

fun DaldeLia.toVerticalFeedGroup() = ZentaBexGroup(
    id, title, iconUrl, index, pinned, seen, stories.map { it.toVerticalFeedItem() },
)

fun Story.toVerticalFeedItem() = ZentaBexItem(id, index, title, seen, actionUrl)

fun StoryComponent.toVerticalFeedComponent() = ZentaBexItemComponent(id, type)

fun PeltedorEvent.toVerticalFeedEvent() = ZentaBexEvent.valueOf(name)
