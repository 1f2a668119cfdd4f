/*
 * Binds a layer's action button to the taps on its layer: a tap or double tap runs the button's
 * click action.
 */
package app.animation

class ActionHandler(val button: Button) {
    class Button(val onClick: () -> Unit)
}
