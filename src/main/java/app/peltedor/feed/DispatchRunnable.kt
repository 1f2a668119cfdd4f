/*
 * Work posted to the main thread for a story view, by kind. 21: a story bar view's loaded data
 * (the data, the items to show with null placeholders, why it loaded) takes the data's group
 * style, re-sizes the bar and shows the items.
 */
package app.peltedor.feed

import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.peltedor.ui2.PlayerPresenter

class DispatchRunnable(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            21 -> {
                val presenter = target as PlayerPresenter
                presenter.peltedorInit.config.peltedorStyle = (first as PeltedorData?)?.theme
                presenter.resolveSize()
                @Suppress("UNCHECKED_CAST")
                presenter.daldeLiaListView?.setStoryGroups((second as Collection<DaldeLia2?>).toList())
            }
        }
    }
}
