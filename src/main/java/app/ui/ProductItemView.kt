/*
 * The product layer at the foot of the product sheet: price and old price, the quantity control
 * (decrease, count, increase), the add-to-cart button and the secondary (wishlist) button. Its
 * children are built once by PagerViewFactory and by this class; ProductSheetView places them.
 * Two observed properties drive it: the availability (Default, Loading, Disabled) and the
 * quantity, which never goes below one.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dorralix.PeltedorDorraLixItem
import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlin.reflect.KProperty

class ProductItemView(context: Context, val config: STRConfig, val layer: PeltedorDorraLixItem) : RelativeLayout(context) {

    var selectedItem: STRProductItem? = null

    /** Runs when the add-to-cart button is tapped, after the layer shows Loading. */
    var purchaseAction: () -> Any = {}

    /** Runs when the secondary (wishlist) button is tapped. */
    var secondaryAction: () -> Any = {}

    val availabilityDelegate = ValueObserver(ProductAvailability.Default, this)
    val quantityDelegate = ValueObserver(this)

    // An opaque bar at the foot of the sheet, as the cart panel's summary is.
    init {
        setBackgroundColor(Color.WHITE)
    }

    var productAvailability: ProductAvailability
        get() = availabilityDelegate.getValue(this, delegatedProperties[0]) as ProductAvailability
        set(value) = availabilityDelegate.setValue(this, delegatedProperties[0], value)

    val quantity: Int
        get() = quantityDelegate.getValue(this, delegatedProperties[1]) as Int

    val buttonLayout by lazy { PagerViewFactory(context, this, 0).invoke() as LinearLayout }
    val buttonIcon by lazy { PagerViewFactory(context, this, 1).invoke() as AppCompatImageView }
    val buttonTitle by lazy { PagerViewFactory(context, this, 2).invoke() as AppCompatTextView }
    val decreaseIcon by lazy { PagerViewFactory(context, this, 3).invoke() as AppCompatImageView }
    val increaseIcon by lazy { PagerViewFactory(context, this, 4).invoke() as AppCompatImageView }
    val quantityLayout by lazy { PagerViewFactory(context, this, 5).invoke() as LinearLayout }
    val quantityTextView = lazy { PagerViewFactory(context, this, 6).invoke() }
    val quantityText: AppCompatTextView
        get() = quantityTextView.value as AppCompatTextView

    val priceLayout by lazy { LinearLayout(context).apply { id = View.generateViewId() } }
    val priceText by lazy { AppCompatTextView(context).apply { isSingleLine = true } }
    val oldPriceText by lazy {
        AppCompatTextView(context).apply {
            isSingleLine = true
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
    val secondaryButton by lazy { FrameLayout(context).apply { id = View.generateViewId() } }
    val secondaryIcon by lazy {
        AppCompatImageView(context).apply { setImageResource(R.drawable.str_product_item_wishlist_filled) }
    }

    fun currentQuantity(): Int = quantity

    /** The product shown, whose wishlist flag the secondary (wishlist) button shows. */
    val product: STRProductItem?
        get() = selectedItem
    val iconState: Boolean
        get() = product?.wishlist == true

    fun actionButton(): View = secondaryButton

    fun iconView(): AppCompatImageView = secondaryIcon

    /** Shows the item, the wishlist icon selected (filled) by its flag. */
    fun bindProduct(item: STRProductItem?, colors: STRConfig.Wishlist, animate: Boolean) {
        selectedItem = item
        updateIcon(item?.wishlist == true, secondaryIcon)
    }

    /** The decrease button works only above one, so the quantity never drops below one. */
    fun onQuantityChanged(quantity: Int, enabled: Boolean) {
        val canDecrease = enabled && quantity > 1
        decreaseIcon.isEnabled = canDecrease
        decreaseIcon.alpha = if (canDecrease) 1f else 0.3f
    }

    /** Shows the item's price, and its regular price struck through when it has a special price. */
    fun updateProduct(item: STRProductItem?) {
        bindProduct(item, config.colors(), false)
        val formatter = config.product.priceFormatter
        val price = formatter?.format(item?.price, item?.currency)
        priceText.text = formatter?.format(item?.salesPrice ?: item?.price, item?.currency) ?: price
        oldPriceText.text = if (item?.hasSpecialPrice() == true) price else null
    }

    /** The button takes the layer's text; it only works while the item can be bought. */
    fun updateButton(item: STRProductItem?, text: String?, loading: Boolean) {
        buttonTitle.text = text
        val enabled = item?.isAvailable == true && !loading && productAvailability == ProductAvailability.Default
        buttonLayout.isEnabled = enabled
        buttonLayout.isClickable = enabled
        buttonLayout.alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        @JvmStatic
        fun updateIcon(filled: Boolean, icon: ImageView) {
            icon.isSelected = filled
        }

        /** Shows the message (none: nothing) in the given colour. */
        @JvmStatic
        fun showMessage(view: View, context: Context, message: String?, color: Int) {
            if (message.isNullOrEmpty()) return
            val text = SpannableString(message).apply { setSpan(ForegroundColorSpan(color), 0, length, 0) }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(ProductItemView::productAvailability, ProductItemView::quantity)

        /**
         * Loading and Disabled lock the button; Disabled also hides the price (GONE) and the old
         * price (INVISIBLE).
         */
        @JvmStatic
        fun applyAvailability(view: ProductItemView, availability: ProductAvailability) {
            view.updateButton(view.selectedItem, view.buttonTitle.text?.toString(), availability == ProductAvailability.Loading)
            if (availability == ProductAvailability.Disabled) {
                view.buttonLayout.isEnabled = false
                view.buttonLayout.isClickable = false
                view.priceText.visibility = View.GONE
                view.oldPriceText.visibility = View.INVISIBLE
            }
        }
    }
}
