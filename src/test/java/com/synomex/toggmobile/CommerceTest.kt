package com.synomex.toggmobile

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.kyc.await
import app.state.ReelsCounter
import app.zentabex.FeedState
import app.zentabex.ZentaBexView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import storyserver.StoryServer

/** Commerce in the vertical feed platform view (the cart panel and the host's answers). */
@RunWith(RobolectricTestRunner::class)
class CommerceTest {
    private val server = StoryServer()
    private val channel = "peltedor_flutter/zentabex_view/2"
    private lateinit var flutter: FlutterSide

    @After
    fun stop() {
        (FlutterEngineCache.getInstance().get("defaultEngine")?.platformViewsController?.getPlatformViewById(2) as? STRZentaBexView)?.reelsDataManager?.drainLoads()
        server.stop()
    }


    private fun cart(quantity: Int) = mapOf("items" to listOf(mapOf("item" to mapOf("productId" to "p1", "productGroupId" to "pg1",
        "title" to "Mug", "price" to 12.5, "currency" to "EUR"), "quantity" to quantity)), "totalPrice" to 12.5 * quantity, "currency" to "EUR")

    /** The feed view made through the plugin's factory (a token a test) with the cart enabled, opened at g1 of one story; its page. */
    private fun openPage(token: String, story: String): () -> ZentaBexView? {
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups(token, """[{"id": "g1", "title": "Shop", "stories": [$story]}]""")
        FlutterEngineCache.getInstance().clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        flutter.call("flutter/platform_views", "create", mapOf("id" to 2, "viewType" to "peltedor_flutter/zentabex_view",
            "params" to mapOf("peltedorId" to token, "isCartEnabled" to true)))
        flutter.call(channel, "open", mapOf("groupId" to "g1"))
        return { ShadowDialog.getLatestDialog()?.window?.decorView?.all()?.filterIsInstance<ZentaBexView>()?.firstOrNull() }
    }

    /** The page of a product story, with the host's cart; the cart button tapped. */
    private fun openCartPanel(quantity: Int, token: String): View {
        val page = openPage(token, """{"id": "s1", "title": "Deals", "product_ids": ["p1"], "layers": [{"id": "l1", "type": "product_list"}]}""")
        flutter.call(channel, "updateCart", mapOf("cart" to cart(quantity)))
        await { page()?.binding?.stCartViewHolder?.all()?.any { it is TextView && it.isShown && it.text == "1" } == true }
        page()!!.binding.stCartViewHolder.performClick()
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        await { window.all().any { it is ReelsCounter } }
        return window
    }

    private fun line(window: View) = window.all().filterIsInstance<ReelsCounter>().first()

    private fun tap(window: View, button: Int): Map<*, *> {
        val before = flutter.received.size
        line(window).all().filterIsInstance<AppCompatImageView>().filter { it.hasOnClickListeners() }[button].performClick()
        await { flutter.received.size > before }
        val sent = flutter.received.last()
        assertEquals(channel to "zentaBexOnProductCartUpdated", sent.first to sent.second.method)
        return sent.second.arguments as Map<*, *>
    }

    private fun quantityShown(window: View) = line(window).all().filterIsInstance<TextView>().last { it.isShown }.text.toString()

    // The host decides each change of a line (its new quantity, told with the line's position):
    // an approved one shows the host's cart, a rejected one leaves the line and shows why.
    // (A rejection then an approval: the rebind must not trip on a line holding focus.)
    @Test
    fun cartPanelChangesWaitForTheHostsAnswer() {
        val window = openCartPanel(1, "shop")
        val change = tap(window, 1)
        assertEquals("StoryProductUpdated" to 2, change["event"] to (change["change"] as Map<*, *>)["quantity"])
        flutter.call(channel, "approveCartChange", mapOf("responseId" to change["responseId"], "cart" to cart(2)))
        await { quantityShown(window) == "2" }
        val less = tap(window, 0)
        assertEquals("StoryProductUpdated" to 1, less["event"] to (less["change"] as Map<*, *>)["quantity"])
        flutter.call(channel, "rejectCartChange", mapOf("responseId" to less["responseId"], "failMessage" to "Out of stock"))
        await { window.all().any { it is TextView && it.isShown && it.text == "Out of stock" } }
        assertEquals("2", quantityShown(window))
        val more = tap(window, 1)
        flutter.call(channel, "approveCartChange", mapOf("responseId" to more["responseId"], "cart" to cart(3)))
        await { quantityShown(window) == "3" }
    }

    // A second tap while the host has not answered the first sends nothing more.
    @Test
    fun aSecondTapBeforeTheHostsAnswerSendsNoSecondChange() {
        val window = openCartPanel(1, "shop4")
        val change = tap(window, 1)
        line(window).all().filterIsInstance<AppCompatImageView>().filter { it.hasOnClickListeners() }[1].performClick()
        flutter.call(channel, "approveCartChange", mapOf("responseId" to change["responseId"], "cart" to cart(2)))
        await { quantityShown(window) == "2" }
        assertEquals(1, flutter.received.count { it.second.method == "zentaBexOnProductCartUpdated" })
    }

    // The panel stacks its lines under its header, on the screen; the cart of an approved change
    // is the host's, so the panel opened again shows its total.
    @Test
    fun cartPanelShowsItsLinesAndTheApprovedCart() {
        val window = openCartPanel(1, "shop2")
        assertTrue(line(window).getGlobalVisibleRect(android.graphics.Rect()))
        val change = tap(window, 1)
        flutter.call(channel, "approveCartChange", mapOf("responseId" to change["responseId"], "cart" to cart(3)))
        await { quantityShown(window) == "3" }
        val page = window.all().filterIsInstance<ZentaBexView>().first()
        window.all().filterIsInstance<app.cart.ui.ProductCartView>().single().setState(app.cart.ui.NavigationTarget.Default)
        await { window.all().none { it is ReelsCounter && it.isShown } }
        page.binding.stCartViewHolder.performClick()
        await { window.all().any { it is TextView && it.isShown && it.text == "€37.50" } }
    }

    // The panel's checkout button hides it and tells the host (CheckoutButtonClicked); the page plays on.
    @Test
    fun checkoutButtonTellsTheHost() {
        val window = openCartPanel(1, "shop3")
        window.all().filterIsInstance<app.cart.ui.CartSummaryView>().single().all().first { it.isShown && it.hasOnClickListeners() }.performClick()
        await { flutter.received.any { it.second.method == "zentaBexProductEvent" && (it.second.arguments as Map<*, *>)["event"] == "CheckoutButtonClicked" } }
    }

    // With no cart from the host and no product in the story, the cart button has nothing to
    // show: the playing page plays on.
    @Test
    fun cartButtonWithNothingToShowLeavesThePagePlaying() {
        val page = openPage("shop5", """{"id": "s1", "title": "Deals", "layers": [{"id": "t", "type": "text", "text": "Hi"}]}""")
        // The feed holds its first page once shown; it plays again as after a touch.
        await { page()?.state == FeedState.Paused }
        page()!!.resume()
        page()!!.binding.stCartViewHolder.performClick()
        await { flutter.received.any { (it.second.arguments as? Map<*, *>)?.get("event") == "CartViewClicked" } }
        assertEquals(FeedState.Started, page()!!.state)
        assertEquals("Resumed", (flutter.received.last().second.arguments as Map<*, *>)["event"])
    }
}
