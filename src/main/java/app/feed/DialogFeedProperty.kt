/*
 * Property delegate behind ZentaBexDialog's group list and cart. Unlike ZentaBexProperty,
 * here the list constructor sets kind 0 and the cart constructor sets kind 1. Both branches go
 * through getController, which builds the controller on first use, so neither update is ever
 * skipped.
 */
package app.feed

import kotlin.properties.ObservableProperty
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal class DialogFeedProperty<T> : ObservableProperty<T> {
    constructor(dialog: ZentaBexDialog) : super(null as T) {
        kind = 1
        this.dialog = dialog
    }
    constructor(list: ArrayList<*>, dialog: ZentaBexDialog) : super(list as T) {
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
                0 -> dialog.getController().setGroupItems(ArrayList(it as List<DaldeLia2>))
                else -> dialog.getController().apply {
                    // Only the holder at currentIndex receives the new cart.
                    cart = it as STRCart?
                    daldeLiaView(currentIndex)?.setCart(cart)
                }
            }
        }
    }
}
