/*
 * The cart button of a vertical-feed page: shown when the config enables the cart, with the count
 * of the cart's items on it (none: no count); clear hides the count.
 */
package app.cart

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.fentavio.peltedor.config.STRConfig

class CartView(val container: ViewGroup, config: STRConfig) {
    val button = AppCompatImageView(container.context).apply { setImageResource(android.R.drawable.ic_menu_agenda) }
    val countView = TextView(container.context).apply { visibility = View.GONE }

    init {
        container.visibility = if (config.product.isCartEnabled) View.VISIBLE else View.GONE
        container.addView(button, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        container.addView(countView, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
    }

    fun setCount(count: Int?) {
        countView.text = count?.toString() ?: ""
        countView.visibility = if (count == null || count == 0) View.GONE else View.VISIBLE
    }

    fun clear() = setCount(null)
}
