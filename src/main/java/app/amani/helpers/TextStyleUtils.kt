/*
 * Text settings of the story views: letter spacing given in pixels, turned into the text view's
 * em-based spacing at its current text size; a line height in pixels.
 */
package app.amani.helpers

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextStyleUtils {
    @JvmStatic
    fun applyLetterSpacing(textView: TextView, spacingPx: Int) {
        if (textView.textSize > 0f) textView.letterSpacing = spacingPx / textView.textSize
    }

    @JvmStatic
    fun setLineHeight(textView: TextView, lineHeightPx: Int) = TextViewCompat.setLineHeight(textView, lineHeightPx)
}
