/*
 * Builds the parts of a product list cell (ProductWishlistView), chosen by kind: 9 the product
 * image, 10 the subtitle, 11 the title, 12 the badge (the purchase text), 13 the sales price, 14 the
 * discount, 15 the price (struck through when there is a sales price), 16 the wishlist button's
 * layout and 17 its icon. Each call builds a new view; the cell keeps it in a lazy.
 */
package app.animation

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.display.ScreenMetrics

class ViewFactory2(private val context: Context, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        9 -> AppCompatImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        16 -> LinearLayout(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER
            val padding = ScreenMetrics.dpToPx(4).toInt()
            setPadding(padding, padding, padding, padding)
        }
        17 -> AppCompatImageView(context).apply { id = View.generateViewId() }
        else -> AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The title takes two lines, the other texts one.
            maxLines = if (kind == 11) 2 else 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            textSize = if (kind == 11) 12f else 11f
            if (kind == 15) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (kind == 12) gravity = Gravity.CENTER
        }
    }
}
