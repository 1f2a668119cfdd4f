/*
 * Factory for the lazy view holders of InteractiveLayerSheet. Each invoke call builds a fresh view
 * for its kind: 0 is the cart row, 1 its icon, 2 its text, 3 the back button, and any other value
 * the success icon. Colours, icons and visibility flags come from sheet.layer.
 */
package app.interactive

import androidx.appcompat.widget.AppCompatButton as StyledButton

import app.core.TextViewCompatUtil

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.dorralix.PeltedorDorraLixItem as DorraLixItem

import app.functions.Callback
import com.fentavio.peltedor.R

// Builds one of the sheet's child views, chosen by kind.
internal class LayerViewFactory(
    private val context: Context,
    private val sheet: InteractiveLayerSheet,
    private val kind: Int
) : Callback {
    /**
     * The return type is Any, so callers cast to the concrete type of the matching branch, and a
     * wrong kind surfaces as a ClassCastException at that cast.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    // The row is horizontal and centred so the icon and text sit side by side in
                    // its middle, and its kind 1 listener marks WithGoToCart on tap.
                    setOnClickListener(SheetCloseClickListener(sheet, 1))
                }
            }
            1 -> {
                AppCompatImageView(context, null).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(DorraLixItem.iconFor(sheet.layer.successCartButtonIcon))
                    // SRC_IN repaints the icon's opaque pixels in the cart text colour, so the
                    // icon and label always match.
                    setColorFilter(sheet.layer.successCartButtonTextColor.color, PorterDuff.Mode.SRC_IN)
                    // GONE rather than INVISIBLE, so a hidden icon gives up its space and its
                    // marginEnd in the row.
                    visibility = if (sheet.layer.isSuccessCartButtonIconVisible) View.VISIBLE else View.GONE
                }
            }
            2 -> {
                AppCompatTextView(context, null).apply {
                    // With one line and an END ellipsis, a long label is cut with an ellipsis
                    // rather than wrapping, and TEXT_ALIGNMENT_GRAVITY lets the centred gravity
                    // decide alignment.
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    minLines = 1
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                    gravity = Gravity.CENTER
                    setTextColor(sheet.layer.successCartButtonTextColor.color)
                    setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
                    TextViewCompatUtil.disableHyphenation(this)
                }
            }
            3 -> {
                StyledButton(context, null).apply {
                    setAllCaps(false)
                    maxLines = 1
                    minLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    includeFontPadding = false
                    setHorizontallyScrolling(false)
                    gravity = Gravity.CENTER
                    setTextColor(sheet.layer.successBackButtonTextColor.color)
                    textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                    TextViewCompatUtil.disableHyphenation(this)
                    // Clearing stateListAnimator drops any press or elevation animation the button
                    // would run on state changes.
                    stateListAnimator = null
                    // Kind 2 falls into the listener's else branch, so this button resets state to
                    // Default just as the backdrop does.
                    setOnClickListener(SheetCloseClickListener(sheet, 2))
                }
            }
            else -> {
                // Reached with kind 4 from the sheet. Because it uses GONE when
                // isSuccessIconVisible is false, the weighted message below can take the freed
                // height.
                AppCompatImageView(context, null).apply {
                    setImageResource(R.drawable.uby_icon)
                    scaleType = ImageView.ScaleType.FIT_XY
                    visibility = if (sheet.layer.isSuccessIconVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
