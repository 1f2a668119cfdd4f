package app.animation

class FocusRunnable(
    val panel: CommentInputPanel,
    val action: Int
) : Runnable {

    /**
     * Action 0 clears the input's focus, action 1 ends the user interaction, and any other value
     * requests focus.
     */
    override fun run() {
        when (action) {
            0 -> {
                panel.inputField.clearFocus()
            }
            1 -> panel.onUserInteractionEnded()
            else -> {
                panel.inputField.requestFocus()
            }
        }
    }
}
