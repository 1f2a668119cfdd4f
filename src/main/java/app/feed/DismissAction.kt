/*
 * Zero-argument callback bound to a ZentaBexDialog. Kinds 0 and 1 both dismiss it without
 * pausing and without a window animation. Other kinds fade out the loader, and only while it has a
 * parent.
 */
package app.feed

internal class DismissAction : () -> Unit {
    private val kind: Int
    private val dialog: ZentaBexDialog

    constructor(dialog: ZentaBexDialog, kind: Int) {
        this.kind = kind
        this.dialog = dialog
    }

    override fun invoke() {
        when (kind) {
            0 -> dialog.dismiss(false, null)
            1 -> dialog.dismiss(false, null)
            else -> if (dialog.getLoader().parent != null) {
                // The loader's own animator set is cancelled and stripped of listeners before the
                // 200 ms fade to alpha 0 starts.
                dialog.getLoader().apply {
                    animatorSet.cancel()
                    animatorSet.removeAllListeners()
                }
                dialog.getLoader().animate().alpha(0f).setDuration(200L)
                    .setListener(AnimatorActionListener(dialog, 0))
            }
        }
    }
}
