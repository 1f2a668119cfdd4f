/*
 * Adds spacing around list items: mode 0 spaces them vertically, and every other mode spaces them
 * horizontally. Each item gets spacing on its trailing side (bottom or right). The item for which
 * parent.getChildAdapterPosition(view) returns 0 (the first item) also gets it on its leading side.
 */
package app.state

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as L_2
import androidx.recyclerview.widget.RecyclerView.State as X_2

class SpacingItemDecoration(@JvmField val spacing: Int, @JvmField val mode:Int): L_2() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: X_2
    ) {
        when(mode){
            0 -> {
                // Example: spacing 16 with three items gives 16 above the first and 16 below each,
                // so gaps between items match the outer edges.
                outRect.bottom = spacing
                if(parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                }
            }
            // Modes 1, 2 and any other value all give the same horizontal offsets.
            1 -> {
                outRect.right = spacing
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = spacing
                }
            }
            2 -> {
                outRect.right = spacing
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = spacing
                }
            }
            else -> {
                outRect.right = spacing
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = spacing
                }
            }
        }
    }
}
