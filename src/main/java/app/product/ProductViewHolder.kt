/*
 * Binds a product wishlist view to a list presenter by wiring its root click, wishlist click and
 * item click handlers to the owner once, at construction.
 */
package app.product

import android.view.View
import app.zentabex.CallbackInvoker
import app.zentabex.DispatchingClickListener
import app.lazy.ActionDispatcher
import androidx.recyclerview.widget.RecyclerView.ViewHolder

internal class ProductViewHolder(
    val owner: ListPresenter,
    itemView: ProductWishlistView
) : ViewHolder(itemView) {

    /**
     * Exposes the same view under the plain View type.
     */
    val view: View = itemView

    init {
        itemView.setOnClickListener(DispatchingClickListener(9, owner, this))
        itemView.onWishlistClick = ActionDispatcher(owner, 4)
        itemView.onItemClick = CallbackInvoker(owner, 7)
    }
}
