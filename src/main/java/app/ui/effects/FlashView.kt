/*
 * The white flash a capture screen shows over its preview; it starts hidden.
 */
package app.ui.effects

import android.content.Context
import android.graphics.Color
import android.view.View

class FlashView(context: Context) : View(context) {
    init {
        setBackgroundColor(Color.WHITE)
        visibility = INVISIBLE
    }
}
