/*
 * The host app's cart as the story views show it: its lines, total, old total and currency.
 */
package com.fentavio.peltedor.data.managers.product

class STRCart(
    val items: List<STRCartItem>,
    val totalPrice: Float,
    val oldTotalPrice: Float?,
    val currency: String,
)
