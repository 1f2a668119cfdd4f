/*
 * Runnable calling B(4) on the InteractiveLayerSheet's behavior, the same way for every kind;
 * nothing happens when behavior is null.
 */
package app.zentabex

import app.interactive.InteractiveLayerSheet

class HideSuccessSheetTask(
    val successSheet: InteractiveLayerSheet,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> successSheet.behavior?.B(4)
            else -> successSheet.behavior?.B(4)
        }
    }
}
