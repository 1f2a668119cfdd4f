/*
 * Builds the views of a cart summary bar on demand: a clickable horizontal container, a checkout
 * label, a struck-through old total, the current total and a total caption. Each invoke creates a
 * new view from the summary's texts, configuration and cart as they are at that moment, so later
 * cart changes show only if the view is rebuilt. Price text depends on the product price
 * formatter; without one, both price views show no text.
 */
package app.cart.ui

import app.core.TextViewCompatUtil
import app.dorralix.PeltedorDorraLixItem as CartTexts
import app.pricing.PriceFormatter
import app.zentabex.ClickHandler

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import kotlin.jvm.internal.Lambda

// Creates one of the cart summary's views; [kind] selects which.
class ProductLabelBuilder(
    private val context: Context,
    private val productHolder: CartSummaryView,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val layout = LinearLayout(context)
                layout.id = View.generateViewId()
                // Orientation 0 is horizontal and gravity 17 is centered; a tap anywhere in the
                // row goes to the summary's click handler.
                layout.orientation = 0
                layout.gravity = 17
                layout.setOnClickListener(ClickHandler(productHolder, 12))
                layout
            }
            1 -> {
                val textView = AppCompatTextView(context, null)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.isSingleLine = true
                textView.includeFontPadding = false
                val texts: CartTexts? = productHolder.texts
                // Null texts leave the checkout label empty.
                textView.text = texts?.checkoutButtonText
                textView.setHorizontallyScrolling(false)
                textView.gravity = 17
                textView.setTextColor(-1)
                textView.textAlignment = 1
                TextViewCompatUtil.disableHyphenation(textView)
                textView
            }
            2 -> {
                var formattedPrice: String? = null
                val textView = AppCompatTextView(context, null)
                val summary: CartSummaryView = productHolder
                val priceFormatter: PriceFormatter? = summary.config.product.priceFormatter
                if (priceFormatter != null) {
                    // Formats the old total; without a formatter, formattedPrice stays null.
                    formattedPrice = priceFormatter.format(summary.cart.oldTotalPrice, summary.cart.currency)
                }
                textView.id = View.generateViewId()
                textView.isSingleLine = true
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.includeFontPadding = false
                textView.text = formattedPrice
                val totalPrice = summary.cart.totalPrice
                val oldTotalPrice = summary.cart.oldTotalPrice
                // 8 is GONE and 0 is VISIBLE. The old price is hidden when no formatter exists or
                // when it equals the current total: total 40 with old 50 shows a struck-through
                // 50, while 40 with 40 hides it. A null old total is never compared, so visibility
                // then depends only on formattedPrice.
                textView.visibility = if ((oldTotalPrice != null && totalPrice == oldTotalPrice) || formattedPrice == null) 8 else 0
                textView.setLineSpacing(0f, 0f)
                // Adds the strike-through flag while keeping any flags already on the paint.
                textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textView.setHorizontallyScrolling(false)
                textView.setTextColor(Color.parseColor("#757575"))
                textView
            }
            3 -> {
                val textView = AppCompatTextView(context, null)
                textView.id = View.generateViewId()
                textView.isSingleLine = true
                // The current total is shown in black (-16777216) and is formatted only when a
                // formatter is configured.
                textView.setTextColor(-16777216)
                val summary: CartSummaryView = productHolder
                val priceFormatter: PriceFormatter? = summary.config.product.priceFormatter
                textView.text = priceFormatter?.format(summary.cart.totalPrice, summary.cart.currency)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.includeFontPadding = false
                textView.setHorizontallyScrolling(false)
                textView
            }
            else -> {
                val textView = AppCompatTextView(context, null)
                textView.id = View.generateViewId()
                textView.isSingleLine = true
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.includeFontPadding = false
                textView.setLineSpacing(0f, 0f)
                val texts: CartTexts? = productHolder.texts
                // The caption comes from the cart texts in grey and is empty when texts is null.
                textView.text = texts?.totalText
                textView.setTextColor(Color.parseColor("#757575"))
                textView.setHorizontallyScrolling(false)
                textView
            }
        }
    }
}
