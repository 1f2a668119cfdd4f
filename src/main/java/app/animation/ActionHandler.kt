/*
 * The action layer of a story page: a tap or double tap on its layer runs its button's click
 * action.
 */
package app.animation

import android.content.Context

class ActionHandler(context: Context, val button: Button) : ComponentItem(context) {
    class Button(val onClick: () -> Unit)
}
