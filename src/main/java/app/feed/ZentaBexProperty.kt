/*
 * Property delegate behind ZentaBexView's cart and group list that pushes each new value into
 * the view's controller. Which constructor ran fixes kind. The cart branch does nothing while no
 * controller exists. The list branch creates one through requireController.
 */
package app.feed

import app.media.base.ObservableBase
import com.fentavio.peltedor.data.managers.product.STRCart
import kotlin.reflect.KProperty

internal class ZentaBexProperty<T> : ObservableBase<T> {
    constructor(view: ZentaBexView) : super(null, 2) {
        kind = 0
        this.view = view
    }
    constructor(list: ArrayList<*>, view: ZentaBexView) : super(list, 2) {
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
                    this.findGroupViewHolder(currentIndex)?.setCart(this.cart)
                }
            }

            else -> {
                val groupList = newValue as List<*>
                view.requireController().setGroupItems(vf.m_2.b0(groupList))
            }
        }
    }
}
