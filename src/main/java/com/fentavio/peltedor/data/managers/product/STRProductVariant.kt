/*
 * One variant value of a product (name "size", value "M"). Two variants are equal when name and
 * value are; isEnabled is the sheet's mark for a value that no available product has.
 */
package com.fentavio.peltedor.data.managers.product

data class STRProductVariant(
    val name: String,
    val value: String,
) {
    var isEnabled: Boolean = true
}
