/*
 * The vertical feed dialog's listener types: story events (event, group, story, component), the
 * check whether a story held back from its group may be shown, and the host's products a story
 * names.
 */
package app.feed

import app.dorralix.Story2
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

typealias StoryEventListener = (PeltedorEvent, DaldeLia?, Story?, StoryComponent?) -> Unit

typealias StoryStateListener = (Story2) -> Boolean

typealias ZentaBexListener = (Story2) -> List<STRProductItem>
