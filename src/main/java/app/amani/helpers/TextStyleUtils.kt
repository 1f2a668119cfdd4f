/*
 * Text settings of the story views: letter spacing given in pixels, turned into the text view's
 * em-based spacing at its current text size.
 */
package app.amani.helpers

import android.widget.TextView

object TextStyleUtils {
    @JvmStatic
    fun applyLetterSpacing(textView: TextView, spacingPx: Int) {
        if (textView.textSize > 0f) textView.letterSpacing = spacingPx / textView.textSize
    }
}
