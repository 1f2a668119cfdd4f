/*
 * Acts as a zero-argument factory that builds a new cart view on every call, wiring each view back
 * to the shared ProductCartView host so that user actions become host.state calls or item-action
 * handling.
 */
package app.cart.ui

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.state.CartItemsAdapter

/**
 * Builds one of the cart screen views, selected by [index]:
 * 0 the cart summary, 1 the cart item list, otherwise an image button that resets the state.
 */
class ProductViewFactory(private val context: Context, private val host: ProductCartView, private val index: Int) : (() -> Any) {
    /**
     * Any index other than 0 or 1, including a negative one, yields the image view.
     */
    override fun invoke(): Any {
        return when (this.index) {
            0 -> CartSummaryView(
                context, host.config, host.cartModel, host.cart
            ).apply {
                onButtonClick = {
                    host.setState(NavigationTarget.WithGoToCheckout)
                }
            }
            1 -> CartItemsAdapter(context, host.config).apply {
                // The handler receives both the host and this adapter instance.
                group.actionHandler = CartItemActionHandler(host, this)
            }
            else -> AppCompatImageView(context, null).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP

                setImageResource(2131231073)
                setOnClickListener {
                    host.setState(NavigationTarget.Default)
                }
            }
        }
    }
}
