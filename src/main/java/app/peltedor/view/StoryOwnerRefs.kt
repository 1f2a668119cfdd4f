/*
 * Wraps one PeltedorController and exposes the same instance as both owner and ownerAlias.
 */
package app.peltedor.view

class StoryOwnerRefs(val owner: PeltedorController) {
    val ownerAlias: PeltedorController = owner
}
