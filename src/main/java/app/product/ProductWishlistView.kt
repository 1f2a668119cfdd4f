/*
 * Product cell view whose title, price, badge, image and wishlist-icon children are built lazily
 * on first access. The spinning loading animator is built during construction and targets the
 * icon. Callers set the click callbacks and product, then call updateWishlistIcon to show the
 * loading, filled or empty icon. stopLoading tears the spin down.
 */
package app.product

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import app.helpers.createSynchronizedLazy

import app.cart.ui.ViewBuilderAction
import app.animation.ViewFactory2
import app.dorralix.WishlistIconResource
import app.callbacks.FourArgAction

import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductWishlistView(context: Context, val config: STRConfig) : RelativeLayout(context, null, 0) {
    /**
     * Every lazy child is created once, under a lock, the first time it is read.
     */
    private val containerLayoutLazy = createSynchronizedLazy(ViewBuilderAction(29, context, this))

    val titleView by createSynchronizedLazy(ViewFactory2(context, 11))

    val subtitleView by createSynchronizedLazy(ViewFactory2(context, 10))

    val priceView by createSynchronizedLazy(ViewFactory2(context, 15))

    val salesPriceView by createSynchronizedLazy(ViewFactory2(context, 13))

    val badgeView by createSynchronizedLazy(ViewFactory2(context, 12))

    val discountView by createSynchronizedLazy(ViewFactory2(context, 14))

    val imageView by createSynchronizedLazy(ViewFactory2(context, 9))

    private val innerLayoutLazy = createSynchronizedLazy(ViewFactory2(context, 16))

    private val iconViewLazy = createSynchronizedLazy(ViewFactory2(context, 17))

    /**
     * The cast runs on every access and throws if the factory built a different view type.
     */
    val containerLayout: FrameLayout
        get() = containerLayoutLazy.value as FrameLayout

    val innerLayout: LinearLayout
        get() = innerLayoutLazy.value as LinearLayout

    val iconView: AppCompatImageView
        get() = iconViewLazy.value as AppCompatImageView

    /**
     * Reading iconView here forces the icon to be built during construction. This works only
     * because iconViewLazy is declared above, since property initializers run in declaration
     * order.
     */
    val loadingAnimator: AnimatorSet? = AnimatorSet().apply {
        // Rotates to 360 degrees at constant speed, repeating forever; the set's duration of 1000
        // ms applies to this child, so one turn takes a second.
        val rotation = ObjectAnimator.ofFloat(iconView, "rotation", 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        play(rotation)
        duration = 1000
    }

    lateinit var onWishlistClick: FourArgAction
    lateinit var onItemClick: EventCallback<STRProductItem?>

    var iconStyle: WishlistIconResource? = null

    var product: STRProductItem? = null

    /**
     * The loading state wins over the wishlist flag. For example, isLoading true with a wishlisted
     * item still shows the loading drawable. The style is saved so later refreshes can reuse it.
     */
    fun updateWishlistIcon(item: STRProductItem?, iconResource: WishlistIconResource?, isLoading: Boolean) {
        iconStyle = iconResource
        if (isLoading) {
            iconView.setImageResource(R.drawable.str_product_wishlist_icon_loading)
        } else {
            // A null item counts as not wishlisted.
            if (item?.wishlist == true) {
                // Falls back to the bundled drawable when no style or icon is given.
                iconView.setImageResource(iconResource?.wishlistFilledIcon ?: R.drawable.str_wishlist_filled)
            } else {
                iconView.setImageResource(iconResource?.wishlistIcon ?: R.drawable.str_wishlist_empty)
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        /**
         * Listeners are removed before end() so that ending the animation does not fire their
         * callbacks. end() then cancel() stops the set even if it has not started.
         */
        @JvmStatic
        fun ProductWishlistView.stopLoading() {
            loadingAnimator?.childAnimations?.forEach {
                it.removeAllListeners()
            }
            loadingAnimator?.removeAllListeners()
            loadingAnimator?.end()
            loadingAnimator?.cancel()
            iconView.clearAnimation()
        }
    }
}
