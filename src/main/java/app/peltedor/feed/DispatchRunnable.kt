/*
 * Work posted to the main thread for a story view, by kind. 19 and 20: the host's answer to a
 * product wishlist tap ends the wishlist icon's loading: a failure (19) shows the product as it was,
 * a success (20) the product as the host answered it. 21: a story bar view's loaded data (the data,
 * the items to show with null placeholders, why it loaded) takes the data's group style, re-sizes
 * the bar and shows the items, and reports the groups on screen once they are laid out.
 */
package app.peltedor.feed

import androidx.core.view.doOnPreDraw
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.peltedor.ui2.PlayerPresenter
import app.product.ProductWishlistView
import app.product.ProductWishlistView.Companion.stopLoading
import com.fentavio.peltedor.data.managers.product.STRProductItem

class DispatchRunnable(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                val view = target as ProductWishlistView
                view.stopLoading()
                view.updateWishlistIcon(first as STRProductItem?, view.iconStyle, false)
            }
            20 -> {
                val view = target as ProductWishlistView
                view.product = second as STRProductItem?
                view.stopLoading()
                view.updateWishlistIcon(view.product, view.iconStyle, false)
            }
            21 -> {
                val presenter = target as PlayerPresenter
                presenter.peltedorInit.config.peltedorStyle = (first as PeltedorData?)?.theme
                presenter.resolveSize()
                @Suppress("UNCHECKED_CAST")
                presenter.daldeLiaListView?.run {
                    setStoryGroups((second as Collection<DaldeLia2?>).toList())
                    doOnPreDraw { reportVisibleGroups() }
                }
            }
        }
    }
}
