/*
 * One line of the cart: the product, how many, and the line's total and old total when known.
 */
package com.fentavio.peltedor.data.managers.product

class STRCartItem(
    val item: STRProductItem,
    val quantity: Int,
    val totalPrice: Float?,
    val oldTotalPrice: Float?,
)
