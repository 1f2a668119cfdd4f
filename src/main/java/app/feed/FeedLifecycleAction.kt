/*
 * Runs one of four feed actions, chosen by viewType, when invoked as a no-argument function,
 * returning a built handler for type 0 and Unit otherwise.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import app.action.FeedActionHandler
import app.dispatch.RunnableTask

public final class FeedLifecycleAction(
    private val owner: ZentaBexView,
    private val viewType: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when(viewType) {
            0 -> {
                return FeedActionHandler(FeedProductForwarder(owner, 1), FeedEventForwarder(owner, 0))
            }
            1 -> {
                val favorites = owner.storyStore.getFavoriteStories()
                // Favorites are read on the calling thread and handed to the main thread inside a
                // RunnableTask.
                Handler(Looper.getMainLooper()).post(RunnableTask(7, owner, favorites))
            }
            2 -> {
                owner.storyStore.clearFavoriteStories()
            }
            else -> {
                val loader = owner.loader
                // Only an attached loader is faded; its running animation and listeners are
                // dropped first so an earlier listener cannot fire during the 200 ms fade.
                if (loader.parent != null) {
                    loader.animator.cancel()
                    loader.animator.removeAllListeners()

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
