/*
 * Creates the presenter's supporting objects chosen by kind: a story store whose load, update and
 * error callbacks route back into the presenter, an analytics tracker fed by forwarders for story
 * and product events, and an action holder pairing a visibility check with a visible-group report.
 * Kind 3 is that visibility check itself, which the holder calls through another instance of this
 * class. Both constructors store the same fields and differ only in argument order.
 */
package app.peltedor.ui2

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View

import app.dispatch2.StoryStore
import app.feed.FeedEventForwarder
import app.feed.FeedProductForwarder

import com.fentavio.peltedor.PeltedorInit

import app.tracking.ActionHolder
import app.tracking.AnalyticsTracker

internal class PeltedorViewFactory : () -> Any? {
    private val context: Context
    private val owner: PlayerPresenter
    private val kind: Int
    constructor(context: Context, owner: PlayerPresenter, kind: Int) {
        this.kind = kind
        this.context = context
        this.owner = owner
    }
    constructor(owner: PlayerPresenter, context: Context, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.context = context
    }
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val init: PeltedorInit = owner.peltedorInit
                val tracker: AnalyticsTracker = owner.analyticsTracker
                val store = StoryStore(context, init, tracker)
                // Kind 3 of PeltedorGroupCallback handles loaded data; kind 4 of PeltedorCallbacks
                // posts the error message to the main thread.
                store.onDataLoaded = PeltedorGroupCallback(owner, 3)
                store.onUpdate = StoryStoreListener(owner, 1)
                store.onError = PeltedorCallbacks(owner, 4)
                store
            }
            1 -> {
                // Each forwarder is given the presenter class plus the name and signature of the
                // presenter method it stands for.
                val storyEventForwarder = FeedEventForwarder(
                    4,
                    owner,
                    PlayerPresenter::class.java,
                    "onStoryEvent",
                    "onStoryEvent(Lcom/fentavio/peltedor/analytics/PeltedorEvent;Lcom/fentavio/peltedor/DaldeLia;Lcom/fentavio/peltedor/Story;Lcom/fentavio/peltedor/StoryComponent;)V",
                    0,
                    4
                )
                val storyProductEventForwarder = FeedProductForwarder(
                    5,
                    owner,
                    PlayerPresenter::class.java,
                    "onStoryProductEvent",
                    "onStoryProductEvent(Lcom/fentavio/peltedor/analytics/PeltedorEvent;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;Lcom/fentavio/peltedor/data/managers/product/STRCart;Lcom/fentavio/peltedor/data/managers/product/STRCartItem;)V",
                    0,
                    2
                )
                AnalyticsTracker(context, storyEventForwarder, storyProductEventForwarder)
            }
            2 -> {
                val actionHolder = ActionHolder()
                actionHolder.isViewVisible = PeltedorViewFactory(
                    owner,
                    context,
                    3
                )
                // Kind 6 falls into PeltedorComponentFactory's last branch, which reports the
                // visible groups.
                actionHolder.onViewVisible = PeltedorComponentFactory(owner, 6)
                actionHolder
            }
            else -> {
                // Whether the view is shown and at least partly on screen.
                var visible: Boolean
                // The view counts as hidden when it is not VISIBLE, fully transparent or detached,
                // before any geometry is checked.
                if (owner.visibility == View.VISIBLE && owner.alpha != 0.0f && owner.getParent() != null) {
                    val rect: Rect = Rect()
                    owner.getGlobalVisibleRect(rect)
                    val displayMetrics: DisplayMetrics =
                        context.getResources().getDisplayMetrics()
                    val screen: Rect =
                        Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
                    // Rect.intersect returns whether the rectangles overlap; e.g. a global rect
                    // (0, 1800, 1080, 2100) on a 1080x1920 screen overlaps and yields true, while
                    // one starting at y 2000 yields false.
                    visible = rect.intersect(screen)
                } else {
                    visible = false
                }
                visible
            }
        }
    }
}
