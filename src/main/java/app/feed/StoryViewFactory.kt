/*
 * Builds feed collaborators on demand, chosen by viewType, or for the fallback type reports
 * whether the owner view is visible on screen. Type 2 puts a type 3 factory as the visibility
 * check and a favorites-clearing FeedLifecycleAction as the visible action into one ActionHolder.
 */
package app.feed

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.dispatch2.StoryStore
import app.tracking.ActionHolder
import app.tracking.AnalyticsTracker

public final class StoryViewFactory(
    private val owner: ZentaBexView,
    private val context: Context,
    private val viewType: Int
) : Function0<Any> {

    /**
     * Same as the primary constructor, with context and owner swapped in the parameter list.
     */
    constructor(context: Context, owner: ZentaBexView, viewType: Int) : this(owner, context, viewType)

    override fun invoke(): Any {
        when (viewType) {
            0 -> {
                val storyStore = StoryStore(
                    context,
                    owner.peltedorZentaBexInit,
                    owner.getPeltedorTracker()
                )
                // Load success, failure and update callbacks all forward back to the owner before
                // the store is returned.
                storyStore.onGroupsLoaded = FeedLoadCallback(owner, 0)
                storyStore.onError = ZentaBexAction(owner, 2)
                storyStore.onCartUpdated = ZentaBexAction(owner, 3)
                return storyStore
            }
            1 -> {
                return AnalyticsTracker(context, FeedEventForwarder(owner, 0), FeedProductForwarder(owner, 0))
            }
            2 -> {
                val factory = StoryViewFactory(owner, context, 3)
                val action = FeedLifecycleAction(owner, 2)
                val actionHolder = ActionHolder()
                actionHolder.isViewVisible = factory
                actionHolder.onViewVisible = action
                return actionHolder
            }
            else -> {
                // Counts as visible only if shown, not fully transparent, attached, and its
                // on-screen rectangle overlaps the display. Example: on a 1080 by 2400 display, a
                // rectangle from y 2500 to 3000 does not overlap, giving false.
                var isVisible = false
                val visibilityCheck = owner.visibility == View.VISIBLE
                val alphaCheck = owner.alpha != 0f
                val attachmentCheck = owner.parent != null
                if (visibilityCheck && alphaCheck && attachmentCheck) {
                    val ownerScreenRect = Rect()
                    owner.getGlobalVisibleRect(ownerScreenRect)
                    val displayMetrics = context.resources.displayMetrics
                    val screenRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
                    // intersect overwrites ownerScreenRect with the overlap and returns whether
                    // there was one.
                    isVisible = ownerScreenRect.intersect(screenRect)
                }
                return isVisible
            }
        }
    }
}
