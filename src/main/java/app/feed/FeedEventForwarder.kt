/*
 * Function-reference object that routes four-argument feed and gesture callbacks to a receiver
 * chosen by kind. Kind 0 maps an event and its group, story and component into feed types for the
 * presenter listener, and kind 1 hands them unmapped to the feed view. Kinds 2 and 3 turn gesture
 * enums into swipe callbacks, and any other kind forwards the raw event to the player presenter's
 * listener. The receiver is held by FunctionReferenceImpl and cast on every call.
 */
package app.feed

import mapping.toVerticalFeedComponent
import mapping.toVerticalFeedEvent
import mapping.toVerticalFeedGroup
import mapping.toVerticalFeedItem
import app.story.ui.GestureType
import app.story.ui.TapHandler
import app.peltedor.ui2.PlayerPresenter
import app.peltedor.view.StoryGesture
import app.peltedor.view.StoryOwnerRefs
import app.peltedor.view.callbacks
import app.peltedor.view.onSwipeHorizontal
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import kotlin.jvm.internal.FunctionReferenceImpl

class FeedEventForwarder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), feed.SwipeCallback {

    // The forwarder of a receiver's own callback, made in code rather than from a method reference.
    constructor(receiver: Any, kind: Int) : this(4, receiver, receiver.javaClass, "invoke", "", 0, kind)

    override fun invoke(event: Any?, group: Any?, story: Any?, item: Any?) {
        when (kind) {
            0 -> {
                event as PeltedorEvent
                // Group, story and component are nullable and are mapped only when present, so
                // missing parts reach the listener as null.
                group as DaldeLia?
                story as Story?
                item as StoryComponent?
                (receiver as ZentaBexView).let { presenter ->
                    presenter.presenterListener?.zentaBexEvent(
                        presenter,
                        event.toVerticalFeedEvent(),
                        group?.toVerticalFeedGroup(),
                        story?.toVerticalFeedItem(),
                        item?.toVerticalFeedComponent()
                    )
                }
            }

            1 -> {
                event as PeltedorEvent
                group as DaldeLia?
                story as Story?
                item as StoryComponent?
                (receiver as STRZentaBexView).onZentaBexEvent(event, group, story, item)
            }

            2 -> {
                event as StoryGesture
                group as Pair<*, *>
                story as Pair<*, *>
                item as Float
                val ref = receiver as StoryOwnerRefs
                // Only ordinals 2 and 3 react here, both as a horizontal swipe; every other
                // gesture does nothing.
                when (event.ordinal) {
                    2, 3 -> ref.callbacks.onSwipeHorizontal()
                }
            }

            3 -> {
                event as GestureType
                // The differences below always subtract the first pair's second element from the
                // second pair's second element.
                val failedCallback = group as Pair<*, *>
                val canceledCallback = story as Pair<*, *>
                val offset = item as Float
                val refs = (receiver as TapHandler).callbacks
                when (event.ordinal) {
                    2, 3 -> refs.onSwipeHorizontal()

                    // Ordinal 4 passes the whole first pair to onSwipeUp.
                    4 -> refs.onSwipeUp(failedCallback)

                    5 -> {
                        // With a NaN offset the drag is settled as complete or cancelled; with any
                        // other offset the current difference is reported as a move.
                        if (offset.isNaN()) {
                            val distance = (canceledCallback.second as Number).toFloat() -
                                (failedCallback.second as Number).toFloat()
                            // The threshold is strict: for example, 400 minus 40 gives 360 and
                            // completes, while a difference of exactly 350 cancels.
                            if (distance > 350f) {
                                refs.onSwipeDownComplete()
                            } else {
                                refs.onSwipeDownCancel()
                            }
                        } else {
                            refs.onSwipeDownMove(
                                (canceledCallback.second as Number).toFloat() -
                                    (failedCallback.second as Number).toFloat()
                            )
                        }
                    }
                }
            }

            else -> {
                // This default branch passes the raw PeltedorEvent and objects, unmapped, to the
                // player presenter's listener.
                event as PeltedorEvent
                group as DaldeLia?
                story as Story?
                item as StoryComponent?
                (receiver as PlayerPresenter).let { presenter ->
                    presenter.peltedorListener?.peltedorEvent(presenter, event, group, story, item)
                }
            }
        }
    }
}
