/*
 * One line of the cart panel: the product's image, title and price (the old price struck through
 * when the line has one), and its quantity between a decrease and an increase button. The count is
 * observed (PropertyObserver kind 16): at 0 the decrease button is off. A tap on either button asks
 * onQuantityChange for one less or one more.
 */
package app.state

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch2.PropertyObserver
import app.display.ScreenMetrics
import com.bumptech.glide.Glide
import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRCartItem

class ReelsCounter(context: Context, private val config: STRConfig) : LinearLayout(context) {
    val imageView = AppCompatImageView(context)
    val titleView = AppCompatTextView(context)
    val priceView = AppCompatTextView(context)
    val oldPriceView = AppCompatTextView(context).apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        setTextColor(Color.parseColor("#757575"))
    }
    val countView = lazy { AppCompatTextView(context).apply { gravity = Gravity.CENTER } }
    private val decreaseButton = AppCompatImageView(context).apply { setImageResource(R.drawable.str_ic_product_pager_decrease) }
    private val increaseButton = AppCompatImageView(context).apply { setImageResource(R.drawable.str_ic_product_pager_increase) }

    var count: Any? by PropertyObserver(this)

    var onQuantityChange: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(priceView)
            addView(oldPriceView)
        }
        // Sizes are fractions of the screen width, as the panel's (160 and 72 px at 1080 px), so the
        // line fits any screen.
        val image = ScreenMetrics.screenSize().width().times(0.148).toInt()
        val button = ScreenMetrics.screenSize().width().times(0.067).toInt()
        addView(imageView, LayoutParams(image, image))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(decreaseButton, LayoutParams(button, button))
        addView(countView.value, LayoutParams(button, LayoutParams.WRAP_CONTENT))
        addView(increaseButton, LayoutParams(button, button))
        decreaseButton.setOnClickListener { onQuantityChange?.invoke((count as Int) - 1) }
        increaseButton.setOnClickListener { onQuantityChange?.invoke((count as Int) + 1) }
    }

    fun counterButton(): View = decreaseButton

    fun bind(line: STRCartItem) {
        val formatter = config.product.priceFormatter
        titleView.text = line.item.title
        priceView.text = formatter?.format(line.totalPrice ?: line.item.price, line.item.currency)
        oldPriceView.text = line.oldTotalPrice?.let { formatter?.format(it, line.item.currency) }
        oldPriceView.visibility = if (line.oldTotalPrice == null || line.oldTotalPrice == line.totalPrice) View.GONE else View.VISIBLE
        line.item.imageUrls?.firstOrNull()?.let { Glide.with(this).load(it).into(imageView) }
        count = line.quantity
    }
}
