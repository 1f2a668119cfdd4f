/*
 * Builds one view of a product item's bottom-sheet purchase pager on each call, choosing the view
 * by kind. Styling comes from the owner's layer settings or its current quantity. Kinds 0, 3 and 4
 * attach PagerButtonListener with kinds 0, 1 and 2, so the container starts a purchase and the two
 * image buttons decrease or increase the quantity. Every invoke creates a new view instance, so
 * calling twice yields two separate views with separate listeners.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dorralix.PeltedorDorraLixItem as DorraLixItem
import com.fentavio.peltedor.R

class PagerViewFactory(
    private val context: Context,
    private val owner: ProductItemView,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val context = this.context
                val productItemView = this.owner
                LinearLayout(context).apply {
                    // The generated id makes this container unique among its siblings. The whole
                    // container is clickable, so a tap anywhere on it starts the purchase.
                    id = View.generateViewId()
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    setOnClickListener(PagerButtonListener(productItemView, 0)::onClick)
                }
            }
            1 -> {
                val context2 = this.context
                val productItemView2 = this.owner
                AppCompatImageView(context2).apply {
                    val b = productItemView2.layer
                    // The icon resource comes from mapping the layer's icon setting through
                    // DorraLixItem.iconFor. SRC_IN tinting then gives the icon's shape the
                    // button's text color.
                    setImageResource(DorraLixItem.iconFor(b.bottomSheetPurchaseButtonIcon))
                    scaleType = ImageView.ScaleType.FIT_XY
                    setColorFilter(
                        b.bottomSheetPurchaseButtonTextColor.color,
                        PorterDuff.Mode.SRC_IN
                    )
                    // GONE rather than INVISIBLE, so a hidden icon takes no space and the text can
                    // sit centered alone.
                    visibility = if (b.isBottomSheetPurchaseButtonIconVisible) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                val context3 = this.context
                val productItemView3 = this.owner
                AppCompatTextView(context3).apply {
                    // A single line with end ellipsis and no horizontal scrolling keeps long
                    // button text on one row. Gravity-based alignment centers it.
                    ellipsize = TextUtils.TruncateAt.END
                    isSingleLine = true
                    text = productItemView3.layer.bottomSheetPurchaseButtonText
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                    gravity = Gravity.CENTER
                    setTextColor(productItemView3.layer.bottomSheetPurchaseButtonTextColor.color)
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                }
            }
            3 -> {
                val context4 = this.context
                val productItemView4 = this.owner
                AppCompatImageView(context4).apply {
                    setImageResource(R.drawable.str_ic_product_pager_decrease)
                    scaleType = ImageView.ScaleType.FIT_XY
                    // The decrease button starts disabled and dimmed to 0.3 alpha. Nothing in this
                    // factory enables it again, so taps on it do nothing until other code changes
                    // its state.
                    isEnabled = false
                    alpha = 0.3f
                    setOnClickListener(PagerButtonListener(productItemView4, 1)::onClick)
                }
            }
            4 -> {
                val context5 = this.context
                val productItemView5 = this.owner
                AppCompatImageView(context5).apply {
                    setImageResource(R.drawable.str_ic_product_pager_increase)
                    scaleType = ImageView.ScaleType.FIT_XY
                    // The increase button has no disabled start state, so increasing is possible
                    // right away.
                    setOnClickListener(PagerButtonListener(productItemView5, 2)::onClick)
                }
            }
            5 -> {
                val context6 = this.context
                val productItemView6 = this.owner
                LinearLayout(context6).apply {
                    id = View.generateViewId()
                    gravity = Gravity.CENTER
                    orientation = LinearLayout.HORIZONTAL
                    // The quantity row is dropped from layout entirely when the layer turns
                    // quantity display off.
                    visibility = if (productItemView6.layer.isBottomSheetQuantityVisible) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val context7 = this.context
                val productItemView7 = this.owner
                AppCompatTextView(context7).apply {
                    isSingleLine = true
                    // The text is a snapshot of currentQuantity when the view is built; this
                    // factory does not update it afterwards.
                    text = productItemView7.currentQuantity().toString()
                    ellipsize = TextUtils.TruncateAt.END
                    gravity = Gravity.END
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                    setTextColor(Color.BLACK)
                }
            }
        }
    }
}
