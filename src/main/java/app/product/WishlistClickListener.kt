/*
 * Handles a tap on a product's wishlist control: it picks the removed or added event, locks the
 * inner layout, shows the loading icon and animation, then hands the event, product and both
 * outcome callbacks to the view's wishlist handler.
 */
package app.product

import android.animation.AnimatorSet
import android.view.View
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem
import app.callbacks.ActionCallback
import app.callbacks.FourArgAction

internal class WishlistClickListener(
    private val product: STRProductItem,
    private val holder: ProductWishlistView,
    private val entity: ProductListItemEntity,
    private val onSuccess: ActionCallback,
    private val onFail: ActionCallback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only an explicit true counts as wishlisted, so false or null picks the added event.
        val event = if (product.wishlist == true) {
            PeltedorEvent.StoryWishlistRemoved
        } else {
            PeltedorEvent.StoryWishlistAdded
        }

        // Turning off clicks here makes later taps on the layout do nothing until something turns
        // them back on.
        holder.innerLayout.isClickable = false
        holder.innerLayout.isEnabled = false

        holder.updateWishlistIcon(item = product, iconResource = entity.wishlistIcon, isLoading = true)

        val loadingAnimator: AnimatorSet? = holder.loadingAnimator
        // If the view has no animator, only the loading icon is shown.
        loadingAnimator?.start()
        val onWishlistClick: FourArgAction? = holder.onWishlistClick
        onWishlistClick?.invoke(event, product, onSuccess, onFail)
    }
}
