/*
 * Text view settings shared by the story layer views: simple line breaking without automatic
 * hyphenation, so that short labels break only between words (configure and the TextView extension
 * apply the same).
 */
package app.core

import android.text.Layout
import android.widget.TextView

object TextViewCompatUtil {
    @JvmStatic
    fun disableHyphenation(textView: TextView) {
        textView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
    }

    @JvmStatic
    fun configure(textView: TextView) = disableHyphenation(textView)
}

fun TextView.disableHyphenation() = TextViewCompatUtil.disableHyphenation(this)
