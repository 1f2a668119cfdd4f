/*
 * What a tap on a layer does: a call to action or a product sheet (type), and the products it
 * offers.
 */
package app.dorralix

import com.fentavio.peltedor.data.managers.product.STRProductItem

class LayerAction(val type: CtaType, private val productList: List<STRProductItem>? = null) {
    fun products(): List<STRProductItem>? = productList
}
