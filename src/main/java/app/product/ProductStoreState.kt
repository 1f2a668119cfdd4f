/*
 * The host's cart as the story data manager keeps it, and who is told when it changes.
 */
package app.product

import com.fentavio.peltedor.data.managers.product.STRCart

class ProductStoreState {
    var cart: STRCart? = null
        set(value) {
            field = value
            onCartUpdated?.invoke(value)
        }

    var onCartUpdated: ((STRCart?) -> Unit)? = null
}
