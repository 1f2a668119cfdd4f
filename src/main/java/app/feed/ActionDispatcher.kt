/*
 * Dispatches a three-argument callback to one of five handlers, chosen by the fixed `branch`
 * value, each of which casts `host` to the view or presenter that branch expects. Branches 0, 1
 * and every value above 3 receive a group, story and component, report the interaction to the
 * host's listener, then track the component. Branches 2 and 3 receive a cart context, a
 * call-to-action string and an optional product list, and choose between a product sheet and a
 * link action by the layer's CTA type. A `host` of the wrong type for its branch fails with a
 * ClassCastException at the cast.
 */
package app.feed

import android.view.ViewGroup
import app.story.analytics.AnalyticsEvent
import app.datamanager.ProductActionCallback
import app.json.putArray
import app.json.putString
import mapping.toVerticalFeedComponent
import mapping.toVerticalFeedGroup
import mapping.toVerticalFeedItem
import app.product.toProduct
import app.dorralix.CartContext
import app.dorralix.CtaType
import app.story.ui.StoryPresenter
import app.peltedor.ui2.PlayerPresenter
import app.ui.ProductSheetView
import app.zentabex.CartCallback
import app.zentabex.GroupActionCallback
import app.zentabex.ProductEventHandler
import app.zentabex.ProductJsonWriter
import app.zentabex.ProductJsonWriter2
import app.zentabex.SheetCallback
import app.zentabex.SheetTask
import app.zentabex.ZentaBexView as ZentaBexItemView
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import java.util.LinkedHashMap

/**
 * One instance serves as a plain lambda-style callback, so the same class can be handed to several
 * hosts that only differ in `branch`.
 */
class ActionDispatcher(
    val host: ViewGroup,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Needed for the `List<StoryComponent>?` cast in branch 0, which the runtime cannot check
     * element by element.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any `branch` outside 0–3 falls through to the story player handler rather than failing.
        return when (branch) {
            // Vertical feed presenter: report the user interaction and track it.
            0 -> {
                val g = p1 as DaldeLia; val s = p2 as Story; val c = p3 as StoryComponent
                val host = host as ZentaBexView
                host.presenterListener?.zentaBexUserInteracted(host, g.toVerticalFeedGroup(), s.toVerticalFeedItem(), c.toVerticalFeedComponent())
                // Tracking sees the group items currently held by the view.
                host.getRequestManager().trackComponent(c, host.peltedorGroupItems)
                Unit
            }
            // Vertical feed view: report the user interaction and track it.
            1 -> {
                val g = p1 as DaldeLia; val s = p2 as Story; val c = p3 as StoryComponent
                val host = host as STRZentaBexView
                host.peltedorZentaBexListener?.zentaBexUserInteracted(host, g.toVerticalFeedGroup(), s.toVerticalFeedItem(), c.toVerticalFeedComponent())
                // When `reelsDialog` is null, tracking receives a null item list.
                host.reelsDataManager.trackComponent(c, host.reelsDialog?.peltedorGroupItems)
                Unit
            }
            // Layer action on a vertical feed item: open the product sheet or handle the click.
            2 -> {
                val ctx = p1 as CartContext
                val cta = p2 as String?
                val cart = p3 as List<STRProductItem>?
                val layer = ctx.productItem
                val host = host as ZentaBexItemView
                // A null layer yields a null CTA type, which is handled the same way as a link.
                when (layer?.ctaType) {
                    CtaType.Sheet -> {
                        // ctaType matched Sheet, so `layer` is non-null here and the elvis only
                        // narrows the type.
                        val dorraLix = layer ?: return Unit
                        val content = LinkedHashMap<String, JsonElement>()
                        // The cart may be null; the writer builds the array from whatever it
                        // receives.
                        content["products"] = buildJsonArray(ProductJsonWriter(cart, host, 0))
                        host.analytics.track(
                            AnalyticsEvent.ProductSheetOpened, host.peltedorGroupItem, host.peltedorItem, ctx,
                            payload = JsonObject(content),
                            cart = host.cart
                        )
                        // The item is paused before the sheet is added so playback does not
                        // continue underneath it.
                        host.pause()
                        val sheet = ProductSheetView(
                            host.context, cart ?: emptyList(), host.config,
                            SheetCallback(host, 12), dorraLix, host.localizationManager
                        )
                        sheet.onDismiss = SheetCallback(host, 11)
                        // The sheet callbacks share `host` and `ctx`, so selections, cart updates
                        // and product events are reported against the same layer that opened the
                        // sheet.
                        sheet.onProductSelected = ProductActionCallback(1, host, ctx)
                        sheet.onCartUpdated = CartCallback(host, ctx, 1)
                        sheet.onProductEvent = ProductEventHandler(host, ctx, dorraLix, 0)
                        sheet.onGoToCart = GroupActionCallback(host, 0)
                        // Full-size layout params for the sheet.
                        val layoutParams = ViewGroup.LayoutParams::class.java
                            .getConstructor(Int::class.java, Int::class.java)
                            .newInstance(-1, -1)
                        // The sheet is added as the last child, so it draws above the item's
                        // content.
                        host.addView(sheet, layoutParams)
                        // Posting defers the sheet task until after the view has been attached and
                        // laid out.
                        sheet.post(SheetTask(sheet, 0))
                    }
                    CtaType.CTA, null -> {
                        // actionUrl is overwritten even when `cta` is null.
                        host.peltedorItem?.productData()?.actionUrl = cta
                        if (cart != null) {
                            val item = cart.firstOrNull()
                            // Only the first cart item becomes the story's product; the rest are
                            // ignored.
                            if (item != null) host.peltedorItem?.productData()?.product = item.toProduct()
                        }
                        // Ad groups skip the click callback, but the ActionClicked event below is
                        // still tracked.
                        if (host.peltedorGroupItem?.type != DaldeLiaType.Ad) {
                            host.peltedorItem?.let {
                                val story = it.toStory()
                                host.onPeltedorActionClicked?.invoke(story)
                            }
                        }
                        host.analytics.track(
                            AnalyticsEvent.ActionClicked, host.peltedorGroupItem, host.peltedorItem, ctx,
                            payload = buildJsonObject {
                                putString("click_url", cta)
                                // The "products" key is written only when the cart has at least
                                // one item; otherwise the payload holds just the click URL.
                                cart?.firstOrNull()?.let { putArray("products", ProductJsonWriter2(it, host, 2)) }
                            }
                        )
                    }
                    else -> Unit
                }
                Unit
            }
            // Layer action on a story presenter.
            3 -> {
                val ctx = p1 as CartContext
                val cta = p2 as String?
                val cart = p3 as List<STRProductItem>?
                val host = host as StoryPresenter
                when (ctx.productItem?.ctaType) {
                    CtaType.Sheet -> host.showProductSheet(ctx, cart)
                    // A null CTA type is routed to `sendAction`, the same as a link.
                    CtaType.CTA, null -> host.sendAction(ctx, cta, cart)
                    else -> Unit
                }
                Unit
            }
            // Story player: report the user interaction and track it.
            else -> {
                val g = p1 as DaldeLia; val s = p2 as Story; val c = p3 as StoryComponent
                val host = host as PlayerPresenter
                // The player listener receives the raw group, story and component, whereas
                // branches 0 and 1 map them to vertical feed types first.
                host.peltedorListener?.peltedorUserInteracted(host, g, s, c)
                host.storyStore.trackComponent(c, host.storyState?.groupItems)
                Unit
            }
        }
    }
}
