/*
 * Animates a group bar's changes like the default animator, and runs the given callback each
 * time all of its running animations are over.
 */
package y7

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class DaldeLiaItemAnimator(private val onFinished: () -> Any?) : DefaultItemAnimator() {
    private var pending = false

    override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
        super.onAnimationFinished(viewHolder)
        if (!pending) {
            pending = true
            isRunning(RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                pending = false
                onFinished()
            })
        }
    }
}
