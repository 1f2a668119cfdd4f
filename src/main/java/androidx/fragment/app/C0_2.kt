/*
 * The platform's transition support: g gives a view's bounds on the screen (a transition's
 * epicenter).
 */
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

class C0_2 : A0_2() {
    companion object {
        @JvmStatic
        fun g(view: View?, bounds: Rect) {
            if (view == null || !view.isAttachedToWindow) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            bounds.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
