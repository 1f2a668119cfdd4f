/*
 * A piece of an animated text with its layer's decoration: underlined and/or struck through.
 */
package app.core

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import app.textstyle.TextDecoration
import layers.TextStyle

object TextDecorationStyler {
    fun decorate(text: String, style: TextStyle?): CharSequence {
        // With no style or no decoration, the plain text is returned without a spannable.
        val decoration = style?.decoration ?: return text
        val spannable = SpannableString(text)
        // UNDERLINE_AND_STRIKE_THROUGH passes both checks, so it gets an underline and a
        // strikethrough span, each over the whole text.
        if (decoration == TextDecoration.UNDERLINE || decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (decoration == TextDecoration.STRIKE_THROUGH || decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH) {
            spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
