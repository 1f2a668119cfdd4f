/*
 * What a bounds check needs of a list: its children, the parent's usable start and end, and each
 * child's start and end with its decorations and margins.
 */
package listlayout

import android.view.View

interface BoundsCallback {
    fun getChildAt(index: Int): View?
    fun getParentStart(): Int
    fun getParentEnd(): Int
    fun getChildStart(view: View?): Int
    fun getChildEnd(view: View?): Int
}
