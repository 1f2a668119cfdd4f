/*
 * Product callbacks of a story bar view (PeltedorView): product events, the products its stories
 * name for the host to hydrate, and cart changes with their answer callbacks.
 */
package com.fentavio.peltedor

import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductInformation

interface PeltedorProductListener {
    fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent)

    fun peltedorHydration(peltedorView: PeltedorView, products: List<STRProductInformation>)

    fun peltedorUpdateCartEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        cart: STRCart?,
        cartItem: STRCartItem?,
        onSuccess: ((STRCart?) -> Any?)?,
        onFail: ((STRCartEventResult) -> Any?)?,
    )
}
