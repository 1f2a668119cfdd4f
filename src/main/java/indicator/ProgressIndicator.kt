/*
 * The badge over an answered image-quiz option: a one-line text view that shows the emoji telling
 * whether the answer was right.
 */
package indicator

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

class ProgressIndicator(context: Context) : AppCompatTextView(context) {
    init {
        maxLines = 1
    }
}
