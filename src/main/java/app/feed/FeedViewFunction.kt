/*
 * A presenter feed view's deferred work, by kind: 0 makes its group handler, 1 shows the held data
 * again once the stories' fallback products have come (the data update callback, reason
 * PeltedorData).
 */
package app.feed

import app.dispatch2.UpdateReason
import app.reels.ReelsGroupHandler

class FeedViewFunction(private val view: ZentaBexView, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ReelsGroupHandler(view)
        else -> FeedDataCallback(view, 1).invoke(view.getRequestManager().peltedorData.value, UpdateReason.PeltedorData)
    }
}
