/*
 * Applies a text layer's bold and italic flags on top of the text view's current typeface.
 */
package app.core

import android.graphics.Typeface
import android.widget.TextView

object TextStyler {
    @JvmStatic
    fun applyStyle(textView: TextView, isBold: Boolean, isItalic: Boolean) {
        val style = when {
            isBold && isItalic -> Typeface.BOLD_ITALIC
            isBold -> Typeface.BOLD
            isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        textView.setTypeface(Typeface.create(textView.typeface, style), style)
    }
}
