/*
 * Emoji support of a text view: its emoji filter is added to the view's input filters.
 */
package L1

import android.widget.TextView
import androidx.emoji2.viewsintegration.EmojiTextViewHelper

class g_2(@JvmField val textView: TextView?) {
    init {
        if (textView != null) {
            textView.filters = EmojiTextViewHelper(textView).getFilters(textView.filters)
        }
    }
}
