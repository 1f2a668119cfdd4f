/*
 * The text view of the story's text layers; its font cache loads the typeface a layer asks for.
 */
package app.fonts

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.createSynchronizedLazy

class StyledTextView(context: Context) : AppCompatTextView(context) {
    val fontCache: Lazy<Any> = createSynchronizedLazy { FontCacheHolder(context) }
}
