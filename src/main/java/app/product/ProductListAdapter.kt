/*
 * The cells of a product list layer: one ProductWishlistView a product group (its first product
 * shown), styled by the layer (layerStyle) at the list's height (itemHeight). A new list of groups
 * is diffed into it (PropertyObserver kind 22). A tapped cell hands its group to
 * zentaBexInteraction; a wishlist tap goes to the list's onDismissed with the host's answers
 * (WishlistCallback kinds 1 and 0).
 */
package app.product

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.PropertyObserver
import app.display.ScreenMetrics
import app.util.createRoundedBackground
import com.bumptech.glide.Glide
import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductListAdapter(val list: ActionCallback) : RecyclerView.Adapter<ProductViewHolder>(), ListPresenter {

    /**
     * Reads and writes go through productsDelegate, so a new list set here is diffed by the
     * observer rather than stored directly. The cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    var products: List<List<STRProductItem>>
        get() = productsDelegate.getValue(this, ::products) as List<List<STRProductItem>>
        set(value) = productsDelegate.setValue(this, ::products, value)

    private val productsDelegate = PropertyObserver(this)

    var layerStyle: ProductListItemEntity? = null
    /**
     * Sets the cell size, so it must be set before cells are created. With 0 every cell is
     * zero-sized. Cells are 2.5 times as wide as they are high: itemHeight 200 gives cells 500 by
     * 200 px.
     */
    var itemHeight = 0
    var zentaBexInteraction: ((Any?) -> Any?)? = null

    override val onItemSelected: ((String, Int?) -> Unit)? = null

    override fun items(): List<Any?> = products

    /**
     * Does nothing while zentaBexInteraction is unset.
     */
    override fun itemClick(item: Any?) {
        zentaBexInteraction?.invoke(item)
    }

    override fun getItemCount() = products.size

    /**
     * Each cell is a full-size container. It holds a row, with a square image itemHeight wide and
     * the text column taking the remaining width (weight 1). The wishlist icon's layout is pinned
     * to the container's top-end corner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val cell = ProductWishlistView(parent.context, list.config)
        // 8 dp in pixels. It is the cell spacing and text padding, and it sizes the badge gap (4
        // dp) and the icon (20 dp).
        val margin = ScreenMetrics.dpToPx(8).toInt()
        cell.layoutParams = RecyclerView.LayoutParams(itemHeight * 5 / 2, itemHeight).apply { marginEnd = margin }
        cell.addView(cell.containerLayout, RelativeLayout.LayoutParams(-1, -1))
        val texts = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(margin, 0, margin, 0)
            addView(cell.titleView as View)
            addView(cell.salesPriceView as View)
            addView(cell.priceView as View)
            addView(cell.badgeView as View, LinearLayout.LayoutParams(-2, -2).apply { topMargin = margin / 2 })
        }
        val row = LinearLayout(parent.context).apply {
            addView(cell.imageView as View, LinearLayout.LayoutParams(itemHeight, -1))
            addView(texts, LinearLayout.LayoutParams(0, -1, 1f))
        }
        cell.containerLayout.addView(row, FrameLayout.LayoutParams(-1, -1))
        cell.innerLayout.addView(cell.iconView, LinearLayout.LayoutParams(margin * 5 / 2, margin * 5 / 2))
        cell.containerLayout.addView(cell.innerLayout, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        // Clips the image and texts to the outline of the rounded background that onBindViewHolder
        // sets on the container.
        cell.containerLayout.clipToOutline = true
        return ProductViewHolder(this, cell)
    }

    /**
     * Returns early, leaving the recycled cell's previous content in place, when the group is
     * empty or no layerStyle is set yet.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val cell = holder.productView as ProductWishlistView
        val product = products[position].firstOrNull() ?: return
        val style = layerStyle ?: return
        cell.product = product
        val radius = ScreenMetrics.dpToPx(8)
        // All four corners use an 8 dp radius, with a border width of 2 in the style's border
        // color.
        cell.containerLayout.background = cell.createRoundedBackground(style.bgColor, radius, radius, radius, radius, style.borderColor, 2)
        (cell.titleView as TextView).apply {
            text = product.title
            setTextColor(style.textColor)
            isVisible = style.isTitleVisible
        }
        // A sales price other than the price is shown, with the price struck through beside it.
        val formatter = list.config.product.priceFormatter
        // Text the host already formatted wins. Otherwise the configured formatter is used, and
        // with no formatter the price text is null.
        val price = product.formattedPrice ?: formatter?.format(product.price, product.currency)
        val salesPrice = product.formattedSalesPrice ?: product.salesPrice?.let { formatter?.format(it, product.currency) }
        // Example: a price of "10.00" and a sales price of "8.00" make this true. salesPriceView
        // then shows 8.00, and priceView shows 10.00 in oldPriceColor. A null sales price, or one
        // equal to the price, shows only the price and hides priceView.
        val special = salesPrice != null && salesPrice != price
        (cell.salesPriceView as TextView).apply {
            text = if (special) salesPrice else price
            setTextColor(style.textColor)
            isVisible = style.isPriceVisible
        }
        (cell.priceView as TextView).apply {
            text = price
            setTextColor(style.oldPriceColor)
            isVisible = special && style.isOldPriceVisible
        }
        (cell.badgeView as TextView).apply {
            text = style.purchaseText
            setTextColor(style.buttonTextColor)
            background = createRoundedBackground(style.buttonBgColor, radius, radius, radius, radius, null, 0)
            setPadding(radius.toInt(), radius.toInt() / 2, radius.toInt(), radius.toInt() / 2)
            // The purchase badge is hidden when the style has no purchase text.
            isVisible = style.purchaseText.isNotEmpty()
        }
        val image = cell.imageView as android.widget.ImageView
        Glide.with(image).load(product.imageUrls?.firstOrNull()).into(image)
        // isWishlistVisible is nullable, so a null value hides the wishlist icon.
        cell.innerLayout.isVisible = style.isWishlistVisible == true
        // Enabled again on every bind, so a recycled cell starts enabled whatever the previous
        // product left.
        cell.innerLayout.isEnabled = true
        cell.updateWishlistIcon(product, style.wishlistIcon, false)
        // A new listener is built on every bind, so it always holds this position's product, cell
        // and style. It is not reused from an earlier product.
        cell.innerLayout.setOnClickListener(
            WishlistClickListener(product, cell, style, WishlistCallback(cell, product, style, 1), WishlistCallback(cell, product, style, 0))
        )
    }

    /**
     * The ListUpdateCallback methods turn a diff's result into range notifications, so only the
     * rows that changed are rebound or animated.
     */
    override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
}
