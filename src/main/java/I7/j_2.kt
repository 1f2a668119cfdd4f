/*
 * A story list that a swipe dismisses: its current position (F0) among its items (o0), whether a
 * drag is running (b1), and what it does once a page has been swiped away.
 */
package I7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class j_2(context: Context) : RecyclerView(context) {
    @JvmField
    var F0 = 0

    @JvmField
    var b1 = false

    abstract fun o0(): List<*>

    abstract fun onSwipeDismissed()
}
