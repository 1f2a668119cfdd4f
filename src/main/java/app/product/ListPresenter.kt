/*
 * The product list of a product layer as its holders and hubs see it: rows of product groups (each
 * the variants of one product). A tapped row hands its group to itemClick, a tapped variant its id
 * and position to onItemSelected; a new list of rows is diffed into it (PropertyObserver kind 22).
 */
package app.product

import androidx.recyclerview.widget.ListUpdateCallback

interface ListPresenter : ListUpdateCallback {
    val onItemSelected: ((String, Int?) -> Unit)?

    fun items(): List<Any?>

    fun itemClick(item: Any?)
}
