/*
 * Observable property that refreshes a VariantItemState, which the code treats as a RecyclerView
 * adapter, whenever its value changes. In list mode, afterChange diffs the old and new Screen
 * lists with DiffUtil and dispatches only the resulting updates. In position mode, it rebinds the
 * old and new positions.
 */
package app.observable

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.media.base.ObservableBase
import app.zentabex.ItemDiffCallback
import com.fentavio.peltedor.data.managers.product.STRProductVariant as Screen
import kotlin.reflect.KProperty

class PropertyChangeObserver : ObservableBase<Any> {
    // 0: observes a list, 1: observes a position
    private val kind: Int
    val target: VariantItemState

    /**
     * Position mode starts the observed value at 0.
     */
    constructor(target: VariantItemState) : super(0, 2) {
        kind = 1
        this.target = target
    }

    constructor(
        list: ArrayList<Any>, target: VariantItemState
    ) : super(list, 2) {
        kind = 0
        this.target = target
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any, newValue: Any) {
        when (kind) {
            0 -> {
                val launcher = ItemDiffCallback(
                    (oldValue as List<Screen>), (newValue as List<Screen>),
                    target, 7
                )
                // The diff is calculated on the thread that made the change, so long lists cost
                // time there.
                val callback = DiffUtil.calculateDiff(launcher)
                callback.dispatchUpdatesTo(target)
            }

            else -> {
                // Changing from 3 to 5 calls notifyItemChanged(3) and then notifyItemChanged(5),
                // so both rows rebind. An unchanged value notifies the same row twice.
                val newInt = (newValue as Number).toInt()
                val oldInt = (oldValue as Number).toInt()
                val adapter: RecyclerView.Adapter<*> = target
                adapter.notifyItemChanged(oldInt)
                adapter.notifyItemChanged(newInt)
            }
        }
    }
}
