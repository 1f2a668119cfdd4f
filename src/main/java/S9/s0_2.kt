/*
 * How the pages of a swiped list follow the drag: b fades a page by its offset from the list's
 * left edge (a fraction of the content width), a puts a page back.
 */
package S9

import android.view.View

object s0_2 {
    @JvmStatic
    fun a(view: View) {
        view.alpha = 1f
        view.translationX = 0f
    }

    @JvmStatic
    fun b(view: View, fraction: Float) {
        view.alpha = (1f - Math.abs(fraction)).coerceIn(0f, 1f)
    }
}
