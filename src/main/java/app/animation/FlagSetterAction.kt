/*
 * Forwards the item view to PeltedorView.updateLoadState on target, passing false in mode 0 and
 * true in every other mode.
 */
package app.animation

/**
 * Passes the item view to its container with the flag set to false (mode 0) or true.
 */
@Suppress("FunctionName")
class FlagSetterAction(
    val target: PeltedorView,
    val owner: ActionHandler,
    private val mode: Int
): () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                target.updateLoadState(owner, flag = false)
            }

            else -> {
                target.updateLoadState(owner, flag = true)
            }
        }
    }
}
