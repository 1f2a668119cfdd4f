/*
 * One-argument callback whose kind, fixed at construction, selects a handler. Kinds 0 and 1 report
 * a wishlist add or remove to analytics, can then refresh the product state of the page on screen,
 * and finally pass the product on to the caller's callback; kind 0 reads its context from a
 * ZentaBexView and kind 1 from a StoryPresenter. Kind 2 sets two shared boolean refs and
 * forwards its argument to a j call. The untyped fields hold different things per kind, so each
 * branch casts them back.
 */
package app.zentabex

import android.widget.RelativeLayout
import app.story.analytics.AnalyticsEvent
import app.story.ui.StoryPresenter
import app.story.view.StoryProductJsonWriter
import app.story.view.ProductItemDispatcher as WishlistUpdate
import app.zentabex.ProductJsonWriter2 as FeedProductJsonWriter
import n3.j
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/**
 * Fields are typed as Serializable or Any so both public constructors can share one layout; the
 * kind decides how invoke casts them.
 */
class WishlistCallback private constructor(
    val kind: Int,
    val event: Serializable,
    val target: Any?,
    val flag: Boolean,
    val callback: Any?,
    val item: Any?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    constructor(
        event: PeltedorEvent,
        layout: RelativeLayout,
        flag: Boolean,
        callback: ((STRProductItem) -> Unit)?,
        item: STRProductItem,
        kind: Int
    ) : this(kind, event, layout, flag, callback, item)

    // A feed page's wishlist answer (ProductEventHandler), with the caller's callback.
    internal constructor(
        event: PeltedorEvent,
        view: ZentaBexView,
        flag: Boolean,
        callback: (Any) -> Any?,
        item: STRProductItem?,
        kind: Int
    ) : this(kind, event, view, flag, callback, item)

    /**
     * Always produces kind 2; the two refs are stored in event and target, and options in item.
     */
    constructor(
        target: Ref.BooleanRef,
        target1: Ref.BooleanRef,
        callback: n3.A_2,
        flag: Boolean,
        options: vf.j_2
    ) : this(2, target, target1, flag, callback, options)

    override fun invoke(p1: Any?) {
        when (kind) {
            // Wishlist change reported from the vertical feed
            0 -> {
                val product = p1 as STRProductItem
                // Only StoryWishlistAdded counts as an add; any other event is reported as a
                // removal.
                val eventType = if (event as PeltedorEvent == PeltedorEvent.StoryWishlistAdded) {
                    AnalyticsEvent.WishlistAdded
                } else {
                    AnalyticsEvent.WishlistRemoved
                }
                val view = target as ZentaBexView
                val analytics = view.analytics
                val groupItem = view.peltedorGroupItem
                val storyItem = view.storyItem
                val payload = buildJsonObject {
                    // The payload describes the item captured at construction, not the p1
                    // argument.
                    put("products", buildJsonArray(FeedProductJsonWriter(item as STRProductItem, view, 1)))
                }
                analytics.sendEvent(eventType, groupItem, storyItem, payload = payload)
                // flag decides whether the current page is refreshed; when findPage or
                // productState returns null the update is skipped.
                if (flag) {
                    val storyView = view.storyView
                    storyView.findPage(storyView.currentPosition)?.productState?.update(WishlistUpdate(product, 0))
                }
                (callback as ((STRProductItem) -> Unit)?)?.invoke(product)
            }

            // Wishlist change reported from the story presenter
            1 -> {
                val product = p1 as STRProductItem
                val eventType = if (event as PeltedorEvent == PeltedorEvent.StoryWishlistAdded) {
                    AnalyticsEvent.WishlistAdded
                } else {
                    AnalyticsEvent.WishlistRemoved
                }
                val presenter = target as StoryPresenter
                val analytics = presenter.analytics
                val groupItem = presenter.peltedorGroupItem
                val storyItem = presenter.storyItem
                val payload = buildJsonObject {
                    put("products", buildJsonArray(StoryProductJsonWriter(item as STRProductItem, presenter, 3)))
                }
                analytics.sendEvent(eventType, groupItem, storyItem, payload = payload)
                if (flag) {
                    val storyPager = presenter.storyPager
                    storyPager.pageAt(storyPager.selectedPosition)?.productHolder?.updateProduct(WishlistUpdate(product, 1))
                }
                (callback as ((STRProductItem) -> Unit)?)?.invoke(product)
            }

            else -> {
                // Both shared refs become true before the j call, so they are already set even if
                // that call throws.
                val entry = p1 as n3.j_2
                (event as Ref.BooleanRef).element = true
                (target as Ref.BooleanRef).element = true
                (callback as n3.A_2).j(entry, flag, item as vf.j_2)
            }
        }
    }
}
