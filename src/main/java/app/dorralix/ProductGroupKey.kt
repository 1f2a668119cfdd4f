/*
 * Key of one product group of a product layer: the group id the host's products are grouped
 * by, and the product of the group that the layer shows first.
 */
package app.dorralix

data class ProductGroupKey(val productGroupId: String, val productId: String)
