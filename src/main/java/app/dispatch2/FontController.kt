/*
 * Keeps the typeface loaded for a text style, and the scope its load tasks run in.
 */
package app.dispatch2

import android.graphics.Typeface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FontController {
    val scope: Lazy<CoroutineScope> = lazy { CoroutineScope(Dispatchers.Main) }

    @Volatile
    var typeface: Typeface? = null
}
