/*
 * Wraps one PeltedorController and exposes the same instance as both owner and ownerAlias.
 */
package app.peltedor.view

import app.animation.ActionHandler

class StoryOwnerRefs(val owner: PeltedorController) {
    val ownerAlias: PeltedorController = owner

    // The page's action handler (the action hub's kinds 7 and 8): a tap or a double tap is its play
    // button, holding the story or going on with it.
    private var held = false
    val button = ActionHandler.Button { if (held) onTouchUp() else onLongPress() }

    // A long press holds the story (its end callback); lifting the finger goes on with it.
    fun onLongPress() {
        held = true
        owner.onStoryEnd?.invoke()
    }

    fun onTouchUp() {
        held = false
        owner.onStoryStart?.invoke()
    }
}
