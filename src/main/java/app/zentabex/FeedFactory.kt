/*
 * Zero-argument factory whose kind chooses what it builds for a ZentaBexView. Kind 0 builds a
 * FeedStoryView and wires its listeners back into the owner. Kind 1 builds the sidebar and gives
 * it a share handler that is itself a kind 2 factory. Kind 2 opens a share dialog for the current
 * story and returns Unit. The return type is Any because the branches yield unrelated values.
 */
package app.zentabex

import android.content.Context
import android.widget.FrameLayout
import app.callbacks.StaticCallbacks
import app.callbacks.StaticHandlers
import app.feed.FeedComponentCallback
import app.share.ShareDialog
import app.zentabex.view.FeedStoryView
import kotlin.jvm.internal.Lambda

internal class FeedFactory(
    val owner: ZentaBexView,
    val context: Context,
    val kind: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Convenience constructor that always yields kind 0; its parameter order differs from the
     * primary constructor's.
     */
    constructor(context: Context, owner: ZentaBexView) : this(owner, context, 0)

    override fun invoke(): Any = when (kind) {
        // Story view with all of its listeners wired to the feed
        0 -> FeedStoryView(context, owner.config, owner.localizationManager).also {
            it.onStoryEvent = FeedViewCallback(owner, 2)
            it.onViewAction = FeedViewAction(owner, 0)
            it.onPauseCallback = owner::onPause
            it.onResumeCallback = owner::resume
            it.onStoryAction = FeedViewAction(owner, 1)
            it.onComponentAction = FeedComponentCallback(owner, 2)
            it.onLayerAction = FeedLayerListener(owner, 0)
            it.pauseCallback = owner::pause
            it.resumeCallback = owner::resume
            it.onLayerLoaded = StaticCallbacks.layerLoaded
            it.onCartAction = FeedViewAction(owner, 2)
            it.onProductAction = FeedViewCallback(owner, 17)
            it.onProductEvent = FeedViewCallback(owner, 18)
            it.onStoryLoaded = StaticCallbacks.storyLoaded
            it.onTouchDown = StaticHandlers.touchDown
            it.onTouchUp = StaticHandlers.touchUp
            it.onSessionTimeUpdated = owner::onItemSessionTimeUpdated
            it.onCompleted = owner::onItemCompleted
            it.onStoryShown = FeedViewCallback(owner, 1)
            it.onGroupAction = FeedGroupListener(owner, 0)
            it.onFeedAction = FeedEventListener(owner, 1)
        }

        // Sidebar shown next to the reels
        1 -> ZentaBexItemView(owner.binding.reelsSidebarViewHolder as FrameLayout, owner.config).also {
            // Each share click runs a new kind 2 instance, so a dialog is created and shown on
            // every click.
            it.onShareRequest = FeedFactory(owner, context, 2)
            it.onLike = GroupActionCallback(owner, 15)
        }

        else -> {
            // storyItem may be null; then both types reach the dialog as null.
            val shareType = owner.storyItem?.shareType
            val storyType = owner.storyItem?.storyType
            val config = owner.config

            ShareDialog(
                shareType,
                storyType,
                context,
                config.share,
                config.layoutDirection,
                owner.localizationManager
            ).also {
                it.autoDismiss = false
                it.onShareSelected = owner::shareStory
                it.show()
            }
            // Kind 2 is run for its side effect, and Unit is the value returned.
            Unit
        }
    }
}
