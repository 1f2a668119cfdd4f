/*
 * Property delegate behind ZentaBexDialog's group list and cart. Unlike ZentaBexProperty,
 * here the list constructor sets kind 0 and the cart constructor sets kind 1. Both branches go
 * through getController, which builds the controller on first use, so neither update is ever
 * skipped.
 */
package app.feed

import app.media.base.ObservableBase
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.reflect.KProperty

internal class DialogFeedProperty<T> : ObservableBase<T> {
    constructor(dialog: ZentaBexDialog) : super(null, 2) {
        kind = 1
        this.dialog = dialog
    }
    constructor(list: ArrayList<*>, dialog: ZentaBexDialog) : super(list, 2) {
        kind = 0
        this.dialog = dialog
    }

    private val kind: Int
    private val dialog: ZentaBexDialog

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> newValue
            else -> newValue
        }.let {
            when (kind) {
                0 -> dialog.getController().setGroupItems(vf.m_2.b0(it as List<*>))
                else -> dialog.getController().apply {
                    // Only the holder at currentIndex receives the new cart.
                    cart = it as STRCart?
                    findGroupViewHolder(currentIndex)?.setCart(cart)
                }
            }
        }
    }
}
