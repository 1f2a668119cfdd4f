/*
 * Work that a dialog posts to the main looper. Kind 5, the one posted (by the feed dialog's
 * dismiss after it has paused or cleared playback), dismisses the dialog itself, which in turn
 * runs its dismiss listener or its hosting fragment's dismissal.
 */
package app.task

import android.app.Dialog

class PostedTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as Dialog).dismiss()
        }
    }
}
