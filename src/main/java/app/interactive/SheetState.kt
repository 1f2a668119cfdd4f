/*
 * How the add-to-cart success sheet was closed: by its go-to-cart row, or otherwise (the backdrop
 * or the back button).
 */
package app.interactive

enum class SheetState {
    Default,
    WithGoToCart,
}
