/*
 * A holder of a product list that reports a chosen variant (its id and position) to
 * onItemSelected (CallbackInvoker's last kind).
 */
package app.productlist

interface ProductListHolder {
    val onItemSelected: ((String, Int?) -> Unit)?
}
