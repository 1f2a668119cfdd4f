/*
 * Runs one of four feed actions, chosen by viewType, when invoked as a no-argument function,
 * returning a built tracker for type 0 and Unit otherwise.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import app.tracking.AnalyticsTracker
import app.dispatch.RunnableTask

public final class FeedLifecycleAction(
    private val owner: ZentaBexView,
    private val viewType: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when(viewType) {
            0 -> {
                return AnalyticsTracker(owner.context, FeedEventForwarder(owner, 0), FeedProductForwarder(owner, 0))
            }
            1 -> {
                val favorites = owner.getRequestManager().getFavoriteStories()
                // Favorites are read on the calling thread and handed to the main thread inside a
                // RunnableTask.
                Handler(Looper.getMainLooper()).post(RunnableTask(7, owner, favorites))
            }
            2 -> {
                owner.getRequestManager().clearFavoriteStories()
            }
            else -> {
                val loader = owner.getLoadingView()
                // Only an attached loader is faded; its running animation and listeners are
                // dropped first so an earlier listener cannot fire during the 200 ms fade.
                if (loader.parent != null) {
                    loader.animatorSet.cancel()
                    loader.animatorSet.removeAllListeners()

                    loader.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .setListener(AnimatorActionListener(owner, 1))
                }
            }
        }
        return Unit
    }
}
