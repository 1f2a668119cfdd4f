/*
 * Forwards the item view to LayerContainerView.setLayerFlag on target, passing false in mode 0 and
 * true in every other mode, always with 2 as the last argument.
 */
package app.animation

/**
 * Passes the item view to its container with the flag set to false (mode 0) or true.
 */
@Suppress("FunctionName")
class FlagSetterAction(
    val target: LayerContainerView,
    val owner: MediaStoryItemView,
    private val mode: Int
): () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                LayerContainerView.setLayerFlag(target, owner, false, 2)
            }

            else -> {
                LayerContainerView.setLayerFlag(target, owner, true, 2)
            }
        }
    }
}
