/*
 * The product a story names and asks the host app to hydrate: its id and its group's id.
 */
package com.fentavio.peltedor.data.managers.product

data class STRProductInformation(
    val productId: String?,
    val productGroupId: String?,
)
