/*
 * The cart panel's list of lines: a vertical list whose adapter (group) holds the cart's lines.
 */
package app.state

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.STRConfig

class CartItemsAdapter(context: Context, config: STRConfig) : RecyclerView(context) {
    val group = GroupDelegate(context, config)

    init {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = group
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }
}
