/*
 * The swipe-to-dismiss touch handler of a list: the list (a), its drag (c) and idle (d) states,
 * the listener told when a drag ends (f), the raw X a drag began at (g), the drag's velocity (i).
 */
package B7

import androidx.recyclerview.widget.RecyclerView

interface o_2 {
    val a: RecyclerView
    val c: n_2
    val d: n_2
    val f: m_2?
    var g: Float?
    var i: Float

    fun setState(state: n_2)
}
