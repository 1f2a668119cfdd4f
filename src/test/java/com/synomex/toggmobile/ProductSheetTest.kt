package com.synomex.toggmobile

import android.view.View
import android.widget.TextView
import app.animation.ProductTagLayerView
import app.peltedor.ui2.PlayerPresenter
import app.product.ProductWishlistView
import app.story.ui.FeedPresenter
import app.story.ui.PlaybackState
import app.daldelia.DaldeLiaItemView2
import app.interactive.InteractiveLayerSheet
import app.ui.ProductSheetView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import io.flutter.embedding.engine.FlutterEngineCache
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import storyserver.StoryServer

/** A story layer's product action in the vertical feed platform view (product sheet, success sheet, product list). */
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest {
    private val server = StoryServer()
    private var channel = "peltedor_flutter/zentabex_view/2"
    private lateinit var flutter: FlutterSide

    @After
    fun stop() {
        (FlutterEngineCache.getInstance().get("defaultEngine")?.platformViewsController?.getPlatformViewById(2) as? STRZentaBexView)?.reelsDataManager?.drainLoads()
        (FlutterEngineCache.getInstance().get("defaultEngine")?.platformViewsController?.getPlatformViewById(1) as? PlayerPresenter)?.storyStore?.drainLoads()
        server.stop()
    }

    /** Runs the main looper until [done] holds (10 s at most), 50 ms of clock a turn (the sheets slide). */
    private fun await(done: () -> Boolean) = app.kyc.await(Duration.ofMillis(50), done)

    private fun View.shows(text: String) = all().any { it is TextView && it.isShown && it.text == text }

    private fun View.tap(text: String) {
        var v: View? = all().first { it is TextView && it.isShown && it.text == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun product(id: String, group: String, title: String, price: Double, vararg variant: String) = mapOf("productId" to id,
        "productGroupId" to group, "title" to title, "price" to price, "currency" to "EUR", "variants" to variant.map { mapOf("name" to "color", "value" to it) })

    /** The feed view (or story player view) of token "shop" (one story with this layer, whose action offers the groups of [products], each at its first product), [products] hydrated, opened at g1. */
    private fun openShop(layer: String, player: Boolean = false, products: List<Map<String, Any>> = listOf(product("p1", "pg1", "Mug", 12.5))): View {
        val groups = products.distinctBy { it["productGroupId"] }.joinToString { """{"product_group_id": "${it["productGroupId"]}", "product_id": "${it["productId"]}"}""" }
        val action = """"action": {"cta_type": "sheet", "products": [$groups], "purchase_button_text": "Add to cart", "success_message": "Added", "success_cart_text": "Go to cart", "success_back_text": "Back", "is_wishlist_icon_visible": true}"""
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups("shop", """[{"id": "g1", "title": "Shop", "stories": [{"id": "s1", "title": "Deals", "product_ids": ["p1"], "layers": [{"id": "l1", $layer, $action}]}]}]""")
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        val id = if (player) 1 else 2
        channel = (if (player) "peltedor_flutter/story_player_view/" else "peltedor_flutter/zentabex_view/") + id
        flutter.call("flutter/platform_views", "create", mapOf("id" to id, "viewType" to channel.substringBeforeLast('/'),
            "params" to mapOf("peltedorId" to "shop", "isCartEnabled" to true)))
        flutter.call(channel, "hydrateProducts", mapOf("products" to products))
        if (!player) flutter.call(channel, "open", mapOf("groupId" to "g1"))
        else FlutterEngineCache.getInstance().get("defaultEngine")!!.platformViewsController.getPlatformViewById(1).let { v ->
            await { v.all().any { it is DaldeLiaItemView2 } }
            v.all().first { it is DaldeLiaItemView2 }.performClick()
        }
        await { ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    // The tag's action (a sheet of the products of group pg1, which the host hydrates) opens the
    // product sheet; add to cart asks the host; its approval hides the sheet for the success sheet,
    // whose cart row, with no cart in the host, hides it (it leaves the page) and shows the layer's
    // info dialog. A finger reaches the tag's point.
    @Test
    fun productTagOpensTheSheetAndAnApprovedAddShowsTheSuccessSheet() {
        val window = openShop(""""type": "product_tag", "product_id": "p1", "x": 45, "y": 40"""")
        await { window.all().any { it is ProductTagLayerView && it.isShown } }
        // The point's centre is at the layer's x %, y % of the story's frame (9:16, centred on the page).
        val tag = window.all().filterIsInstance<ProductTagLayerView>().single()
        await { tag.height > 0 }
        val (w, h) = (tag.parent as View).run { width.toFloat() to height.toFloat() }
        val (fw, fh) = minOf(w, h * 9 / 16) to minOf(h, w * 16 / 9)
        assertEquals((w - fw) / 2 + fw * tag.cartContext.x / 100, tag.left + tag.width / 2f, 1f)
        assertEquals((h - fh) / 2 + fh * tag.cartContext.y / 100, tag.top + tag.height / 2f, 1f)
        window.finger(tag.trigger)
        await { window.shows("Add to cart") }
        assertEquals(listOf("p1"), window.all().filterIsInstance<ProductSheetView>().single().products.map { it.productId })
        // The tag's tap and the opened sheet reach the Flutter side as product events.
        assertEquals(listOf("ProductTagClicked", "ProductSheetOpened"), flutter.received.filter { it.second.method == "zentaBexProductEvent" }
            .map { (it.second.arguments as Map<*, *>)["event"] })
        window.tap("Add to cart")
        val cartUpdate = { flutter.received.lastOrNull { it.second.method == "zentaBexOnProductCartUpdated" } }
        await { cartUpdate() != null }
        val sent = cartUpdate()!!
        val args = sent.second.arguments as Map<*, *>
        assertEquals(channel to "StoryProductAdded", sent.first to args["event"])
        flutter.call(channel, "approveCartChange", mapOf("responseId" to args["responseId"]))
        await { window.all().any { it is InteractiveLayerSheet } && window.shows("Go to cart") }
        assertTrue(window.all().none { it is ProductSheetView })
        assertTrue(window.all().single { it is InteractiveLayerSheet }.all().any { it is TextView && it.text == "Added" })
        window.tap("Go to cart")
        await { window.all().none { it is InteractiveLayerSheet } }
        await { ShadowDialog.getLatestDialog().window!!.decorView.all().any { it is TextView && it.text == "Back" } }
    }

    // The sheet of a group whose products differ by a variant shows the price and a row of
    // the values, in the sheet above the product layer; a tapped value shows its product, and add
    // to cart sends that one.
    @Test
    fun aTappedVariantSwitchesTheProductThatAddToCartSends() {
        val window = openShop(""""type": "product_tag", "product_id": "p1"""", products = listOf(
            product("p1", "pg1", "Mug", 12.5, "red"), product("p2", "pg1", "Mug", 14.0, "blue")))
        await { window.all().any { it is ProductTagLayerView && it.isShown } }
        window.all().filterIsInstance<ProductTagLayerView>().single().trigger.performClick()
        await { window.shows("€12.50") && window.shows("blue") }
        val blue = window.all().first { it is TextView && it.text == "blue" }
        val (at, foot) = IntArray(2).also(blue::getLocationInWindow) to IntArray(2).also(window.all().filterIsInstance<ProductSheetView>().single().productView::getLocationInWindow)
        assertTrue(blue.getGlobalVisibleRect(android.graphics.Rect()) && at[1] + blue.height <= foot[1])
        blue.performClick()
        await { window.shows("€14.00") }
        window.tap("Add to cart")
        await { flutter.received.any { it.second.method == "zentaBexOnProductCartUpdated" } }
        val change = (flutter.received.last { it.second.method == "zentaBexOnProductCartUpdated" }.second.arguments as Map<*, *>)["change"] as Map<*, *>
        assertEquals("p2", (change["item"] as Map<*, *>)["productId"])
    }

    // A product list layer shows the products of its action's groups, a cell a group with its
    // price; a drag along it scrolls it; a tapped product runs the layer's action, here the product
    // sheet of that product's group; its wishlist tap asks the host (zentaBexOnWishlistUpdated). A
    // rejected add to cart leaves the sheet open with the host's message.
    @Test
    fun productListShowsItsProductsAndATapOpensTheSheet() {
        val window = openShop(""""type": "product_list", "c_b_text": "Buy"""", products = listOf(
            product("p1", "pg1", "Mug", 12.5), product("p3", "pg2", "Cap", 9.0)))
        await { window.shows("Mug") && window.shows("Cap") && window.shows("€9.00") && window.shows("Buy") }
        // The page's sidebar sits above the list's band, inside the screen.
        val rect = { v: View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        val sidebar = rect(window.all().first { it.id == window.resources.getIdentifier("peltedor_left_container", "id", window.context.packageName) })
        assertTrue(sidebar.bottom <= rect(window.all().filterIsInstance<app.product.ZentaBexView>().single()).top && sidebar.width() == 40)
        // A drag along the list's band through the window scrolls the list (the page takes none of it).
        val list = window.all().single { it is app.product.ActionCallback }
        val at = IntArray(2).also(list::getLocationInWindow)
        val t = android.os.SystemClock.uptimeMillis()
        val send = { i: Int, action: Int -> window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20L * i, action,
            at[0] + list.width * (0.9f - 0.15f * minOf(i, 5)), at[1] + list.height / 2f, 0)) }
        send(0, android.view.MotionEvent.ACTION_DOWN)
        for (i in 1..5) send(i, android.view.MotionEvent.ACTION_MOVE)
        send(6, android.view.MotionEvent.ACTION_UP)
        assertTrue(list.canScrollHorizontally(-1))
        window.all().filterIsInstance<ProductWishlistView>().first().innerLayout.performClick()
        await { flutter.received.any { it.second.method == "zentaBexOnWishlistUpdated" } }
        window.tap("Cap")
        await { window.shows("Add to cart") }
        assertEquals(listOf("p3"), window.all().filterIsInstance<ProductSheetView>().single().products.map { it.productId })
        window.tap("Add to cart")
        await { flutter.received.any { it.second.method == "zentaBexOnProductCartUpdated" } }
        val args = flutter.received.last { it.second.method == "zentaBexOnProductCartUpdated" }.second.arguments as Map<*, *>
        flutter.call(channel, "rejectCartChange", mapOf("responseId" to args["responseId"], "failMessage" to "Out of stock"))
        await { window.shows("Out of stock") }
        assertTrue(window.all().any { it is ProductSheetView })
    }

    // In the story player: the list layer loads with its story and shows; a tapped product
    // opens the product sheet over the page, and its add goes to the host
    // (peltedorOnProductCartUpdated), whose approval is told as the product event ProductCartAdded.
    @Test
    fun productListInTheStoryPlayerOpensTheSheetAndItsAddReachesTheHost() {
        val window = openShop(""""type": "product_list"""", player = true)
        await { window.shows("Mug") }
        val page = window.all().filterIsInstance<FeedPresenter>().single()
        await { page.playbackState == PlaybackState.Started }
        window.tap("Mug")
        await { window.shows("Add to cart") }
        window.tap("Add to cart")
        val cartUpdate = { flutter.received.lastOrNull { it.second.method == "peltedorOnProductCartUpdated" } }
        await { cartUpdate() != null }
        val args = cartUpdate()!!.second.arguments as Map<*, *>
        assertEquals(channel to "StoryProductAdded", cartUpdate()!!.first to args["event"])
        flutter.call(channel, "approveCartChange", mapOf("responseId" to args["responseId"]))
        await { flutter.received.any { it.second.method == "peltedorProductEvent" && (it.second.arguments as Map<*, *>)["event"] == "ProductCartAdded" } }
    }
}
