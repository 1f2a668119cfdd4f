/*
 * A list child's layout parameters: its margins and the insets its item decorations add.
 */
package listlayout

import android.graphics.Rect
import android.view.ViewGroup

class ListLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}
