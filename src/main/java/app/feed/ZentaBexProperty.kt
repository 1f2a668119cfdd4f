/*
 * Property delegate behind ZentaBexView's cart and group list that pushes each new value into
 * the view's controller. Which constructor ran fixes kind. The cart branch does nothing while no
 * controller exists. The list branch creates one through requireController.
 */
package app.feed

import kotlin.properties.ObservableProperty
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal class ZentaBexProperty<T> : ObservableProperty<T> {
    constructor(view: ZentaBexView) : super(null as T) {
        kind = 0
        this.view = view
    }
    constructor(list: ArrayList<*>, view: ZentaBexView) : super(list as T) {
        kind = 1
        this.view = view
    }
    private val kind: Int
    private val view: ZentaBexView

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind) {
            0 -> {
                val cart = newValue as STRCart?
                view.controller?.apply {
                    this.cart = cart
                    // Only the holder at currentIndex gets the new cart.
                    this.daldeLiaView(currentIndex)?.setCart(this.cart)
                }
            }

            else -> {
                val groupList = newValue as List<*>
                view.requireController().setGroupItems(ArrayList(groupList as List<DaldeLia2>))
            }
        }
    }
}
