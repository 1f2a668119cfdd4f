/*
 * A feed page's touch callbacks as its swipe forwarder names them: a sideways swipe holds the
 * story, as a long press does (the controller's end callback).
 */
package app.peltedor.view

val StoryOwnerRefs.callbacks get() = this

fun StoryOwnerRefs.onSwipeHorizontal() {
    owner.onStoryEnd?.invoke()
}
