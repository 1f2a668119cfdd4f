/*
 * Builds the views of the story's small dialogs by kind: 21 the dialog's column, 22 its rounded
 * card (centred column), 23 the card's icon, 24 the card's title (centred, ellipsized).
 */
package app.story.ui

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fentavio.peltedor.R

class ViewFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        21 -> LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        22 -> LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        23 -> AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.str_ic_product_cart)
        }
        else -> AppCompatTextView(context).apply {
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }
    }
}
