/*
 * Runs one of two product actions: grouping a product list into a map keyed by product group id
 * for the product manager, or posting a dispatch task to the presenter and then calling an
 * optional callback.
 */
package app.peltedor.ui2

import app.tasks3.DispatchTask

import com.fentavio.peltedor.data.managers.product.STRProductItem

internal class ProductGroupingAction : () -> Any? {
    private val kind: Int
    private val owner: PlayerPresenter
    private val payload: Any?
    constructor(list: ArrayList<STRProductItem>, owner: PlayerPresenter) {
        this.kind = 0
        this.payload = list
        this.owner = owner
    }
    constructor(owner: PlayerPresenter, callback: (() -> Any?)?) {
        this.kind = 1
        this.owner = owner
        this.payload = callback
    }
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Groups the products by their product group id, keeping insertion order.
                val map = LinkedHashMap<String?, MutableList<STRProductItem>>()
                @Suppress("UNCHECKED_CAST")
                val iterator = (payload as List<STRProductItem>).iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val groupId = item.productGroupId
                    // Worked example: items A(g1), B(g2), C(g1) give {g1: [A, C], g2: [B]}; a null
                    // group id becomes a key of its own.
                    var list = map[groupId]
                    if (list == null) {
                        list = ArrayList()
                        map[groupId] = list
                    }
                    list.add(item)
                }
                owner.productManager.setProductMap(map)
            }
            else -> {
                owner.post(
                    DispatchTask(
                        owner,
                        14
                    )
                )
                @Suppress("UNCHECKED_CAST")
                (payload as (() -> Any?)?)?.invoke()
            }
        }
        return Unit
    }
}
