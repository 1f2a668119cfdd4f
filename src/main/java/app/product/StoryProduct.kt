/*
 * A product of a commerce layer as a story names it: its id and its group's id.
 */
package app.product

import com.fentavio.peltedor.data.managers.product.STRProductInformation
import com.fentavio.peltedor.data.managers.product.STRProductItem

fun STRProductItem.toProduct() = STRProductInformation(productId, productGroupId)
