/*
 * One callable that runs one of several feed callbacks on ZentaBexView, chosen by the kind
 * given at construction. The argument is cast to the type each branch expects, so a kind paired
 * with the wrong argument type throws ClassCastException. Every call returns Unit.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import app.cache.SeenStateStore
import mapping.toVerticalFeedItem
import app.dorralix.DaldeLia2 as StoryGroup
import app.reels.ReelsGroupHandler
import app.dispatch2.UpdateReason
import app.dispatch.RunnableTask
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.ad.PeltedorAdViewListener
import com.fentavio.peltedor.data.managers.product.STRCart

internal class ZentaBexAction : (Any?) -> Any? {
    private val kind: Int
    private val view: ZentaBexView

    constructor(view: ZentaBexView, kind: Int) {
        this.kind = kind
        this.view = view
    }

    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> view.sendRequest(p as UpdateReason)
            1 -> p as PeltedorAdViewListener
            2 -> {
                val message = p as String
                // The message is handed to a RunnableTask posted to the main looper, so the work
                // runs on the main thread whatever thread calls this.
                Handler(Looper.getMainLooper()).post(RunnableTask(8, view, message))
            }

            // The assignment goes through ZentaBexProperty, which forwards the cart to the
            // controller.
            3 -> view.cart = p as STRCart?

            4 -> view.presenterListener?.zentaBexActionClicked(view, (p as Story).toVerticalFeedItem())
            5 -> (view.reelsGroupHandlerLazy.value as ReelsGroupHandler).handle(p as StoryGroup)
            else -> {
                val group = p as StoryGroup
                // Groups already seen are skipped; otherwise every story already shown is marked
                // seen, updateSeenState runs, and the single group is written to the seen store.
                if (!group.seen) {
                    group.stories.forEach { if (it.shown) it.seen = true }
                    group.updateSeenState()
                    (view.seenStoreLazy.value as SeenStateStore).markSeen(listOf(group))
                }
            }
        }
        return Unit
    }
}
