/*
 * Creates the parts of a product sheet on demand, chosen by kind. The parts are a product item
 * wired back to the sheet, a filled wishlist icon that resets the sheet mode, the uppercase header
 * label, and a variant list. Each invoke builds a new view from the owner's config and layer, so
 * repeated calls never share an instance.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.cart.ui.ViewBuilderAction
import app.lazy.LocalDataMetadata
import app.observable.VariantListView
import com.fentavio.peltedor.R
import java.util.Locale

class ComponentFactory(
    private val context: Context,
    private val owner: ProductSheetView,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val b = ProductItemView.delegatedProperties
                val c = owner
                // The item receives the sheet's config and layer first. It then gets two actions:
                // the purchase action holds both the sheet and this item, and the secondary action
                // holds the sheet.
                val f = ProductItemView(context, c.config, c.dorraLixItem).apply {
                    purchaseAction = ViewBuilderAction(3, c, this)
                    secondaryAction = LocalDataMetadata(c, 2)
                }
                f
            }
            1 -> {
                val c1 = owner
                AppCompatImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.str_product_item_wishlist_filled)

                    // Tapping the filled wishlist icon puts the sheet back into SheetMode.Default.
                    setOnClickListener(DefaultClickListener(c1, 1)::onClick)
                }
            }
            2 -> {
                AppCompatTextView(context).apply {
                    isSingleLine = true
                    setTextColor(Color.parseColor("#616161"))
                    // Locale.ROOT keeps uppercasing the same on every device language. For
                    // example, under a Turkish locale, i would otherwise become a dotted capital
                    // I.
                    text = owner.dorraLixItem.bottomSheetDescriptionTitle.uppercase(Locale.ROOT)
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                }
            }
            else -> {
                val c3 = owner
                // The variant list is built with the sheet's config and a CartSummaryView tied to
                // this sheet.
                VariantListView(context, c3.config, CartSummaryView(c3, 1))
            }
        }
    }
}
