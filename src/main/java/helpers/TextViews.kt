/*
 * Spreads a text view's letters by the given number of pixels.
 */
package helpers

import android.widget.TextView
import app.amani.helpers.TextStyleUtils

object TextViews {
    fun applyBias(textView: TextView, bias: Int) = TextStyleUtils.applyLetterSpacing(textView, bias)
}
