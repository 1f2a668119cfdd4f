/*
 * A holder of the shopper's cart that a cart update is handed to (DispatchLambda kind 3).
 */
package app.product

import com.fentavio.peltedor.data.managers.product.STRCart

interface CartController {
    var cart: STRCart?
}
