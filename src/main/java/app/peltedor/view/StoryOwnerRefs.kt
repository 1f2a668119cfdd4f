/*
 * Wraps one PeltedorController and exposes the same instance as both owner and ownerAlias.
 */
package app.peltedor.view

class StoryOwnerRefs(val owner: PeltedorController) {
    val ownerAlias: PeltedorController = owner

    // A long press holds the story (its end callback); lifting the finger goes on with it.
    fun onLongPress() {
        owner.onStoryEnd?.invoke()
    }

    fun onTouchUp() {
        owner.onStoryStart?.invoke()
    }
}
