/*
 * How the product sheet closes: Default just hides it, WithSuccess goes on to the add-to-cart
 * success sheet.
 */
package app.ui

enum class SheetMode {
    Default,
    WithSuccess
}
