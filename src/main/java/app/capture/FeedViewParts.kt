/*
 * A feed view's parts under the names the feed's load steps use: its init (host) and config, its
 * group items (read and written through their property), its group list (adapter, scrolled to a
 * group); the config's group style set by its setter's JVM name.
 */
package app.capture

import androidx.recyclerview.widget.RecyclerView
import app.dorralix.DaldeLia2
import app.dorralix.GroupStyle
import app.feed.ZentaBexView
import app.zentabex.ZentaBexGroupView
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import kotlin.reflect.KProperty

internal fun ZentaBexView.host(): PeltedorZentaBexInit = peltedorZentaBexInit

internal fun PeltedorZentaBexInit.getConfig(): STRConfig = config

internal val ZentaBexView.groupItems: GroupItems
    get() = GroupItems(this)

internal class GroupItems(private val view: ZentaBexView) {
    fun read(property: KProperty<*>, thisRef: Any?): List<DaldeLia2> = view.peltedorGroupItems

    @Suppress("UNCHECKED_CAST")
    fun write(property: KProperty<*>, value: Any?) {
        view.peltedorGroupItems = value as List<DaldeLia2>
    }
}

internal fun ZentaBexView.adapter(): ZentaBexGroupView = requireController()

internal fun RecyclerView.scrollTo(position: Int) = scrollToPosition(position)

internal fun STRConfig.`setPeltedorStyle$peltedor_release`(style: GroupStyle?) {
    peltedorStyle = style
}

/** A story group's id, as the feed's ordering step reads it. */
internal val DaldeLia2.groupId: String
    get() = id

internal fun androidx.media3.common.Player.currentTimeline(): androidx.media3.common.Timeline = currentTimeline
