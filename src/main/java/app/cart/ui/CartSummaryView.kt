/*
 * The cart panel's summary bar: the total caption, the total and the struck-through old total, and
 * the checkout button with its label and icon (its parts come from ProductLabelBuilder; the texts
 * from the cart layer). The button's state is observed (PropertyObserver kind 17): Loading blocks
 * it and turns its icon while a change waits for the host; a tap runs onButtonClick.
 */
package app.cart.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch2.PropertyObserver
import app.dorralix.PeltedorDorraLixItem
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRCart

class CartSummaryView(
    context: Context,
    val config: STRConfig,
    val texts: PeltedorDorraLixItem?,
    var cart: STRCart,
) : RelativeLayout(context), ButtonPresenter {

    override var onButtonClick: () -> Unit = {}

    val checkoutButton = ProductLabelBuilder(context, this, 0)() as LinearLayout
    val checkoutTextView = ProductLabelBuilder(context, this, 1)() as AppCompatTextView
    val oldTotalPriceView = ProductLabelBuilder(context, this, 2)() as AppCompatTextView
    val totalPriceView = ProductLabelBuilder(context, this, 3)() as AppCompatTextView
    val totalTitleView = ProductLabelBuilder(context, this, 4)() as AppCompatTextView
    val totalContainer = RelativeLayout(context)
    val priceContainer = RelativeLayout(context)

    override val iconView: Lazy<ImageView> = lazy { AppCompatImageView(context) }
    val checkoutIconView: ImageView by iconView

    override val animator: ObjectAnimator = ObjectAnimator.ofFloat(checkoutIconView, "rotation", 0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
    }

    private var state: Any? by PropertyObserver(this, 17)

    init {
        setBackgroundColor(-1)
        state = ButtonState.Default
    }

    override fun button() = checkoutButton

    override fun showDefault() {
        animator.cancel()
        checkoutIconView.rotation = 0f
    }

    fun applyState(buttonState: ButtonState) {
        state = buttonState
    }
}
