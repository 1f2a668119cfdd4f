/*
 * State of the product sheet's product layer: Default (can be added to the cart), Loading (an
 * add-to-cart request is out) and Disabled (no product of the sheet is available).
 */
package app.ui

enum class ProductAvailability {
    Default,
    Loading,
    Disabled
}
