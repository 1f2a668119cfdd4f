/*
 * Runnable collapsing the InteractiveLayerSheet's behavior, the same way for every kind;
 * nothing happens when behavior is null.
 */
package app.zentabex

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.interactive.InteractiveLayerSheet

internal class HideSuccessSheetTask(
    val successSheet: InteractiveLayerSheet,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> successSheet.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            else -> successSheet.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
