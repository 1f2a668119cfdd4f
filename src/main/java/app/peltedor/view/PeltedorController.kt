/*
 * Holds a story view's start, end and close callbacks, its adapters and its gesture binding as
 * mutable nullable fields. Writes to peltedorItem go through a PropertyObserver delegate.
 */
package app.peltedor.view

import app.dispatch.DismissCallback
import app.dispatch2.PropertyObserver
import app.feed.StoryActionAdapter
import app.peltedor.gesture.SwipeLayoutBinding
import app.zentabex.GroupActionCallback
import app.dorralix.Story2 as PeltedorItem

class PeltedorController {
    var onStoryStart: DismissCallback? = null
    var onStoryEnd: DismissCallback? = null
    var onStoryClose: DismissCallback? = null
    var daldeLiaView: StoryActionAdapter? = null
    var ownerRefs: StoryOwnerRefs? = null
    internal var peltedorItem: PeltedorItem? by PropertyObserver(this, 7)
    internal var peltedorItemHolder: GroupActionCallback? = null
    var gestureDetector: SwipeLayoutBinding? = null

    /**
     * Removes every queued callback and message from the binding's handler and clears
     * lastDirection and imageView. Does nothing when gestureDetector is null.
     */
    fun clearPendingCallbacks() {
        gestureDetector?.let { detector ->
            detector.handler.removeCallbacksAndMessages(null)
            detector.lastDirection = null
            detector.imageView = null
        }
    }
}
