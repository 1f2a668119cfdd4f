package com.synomex.toggmobile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.animation.ProductTagLayerView
import app.interactive.InteractiveLayerSheet
import app.ui.ProductSheetView
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storyserver.StoryServer

/** A story layer's product action in the vertical feed platform view (J55 product sheet, J59 success sheet). */
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest {
    private val server = StoryServer()
    private val channel = "peltedor_flutter/zentabex_view/2"

    @After
    fun stop() = server.stop()

    private fun idle() {
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.tap(text: String) {
        var v: View? = all().first { it is TextView && it.isShown && it.text == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle()
    }

    // The tag's action (a sheet of the products of group pg1, which the host hydrates) opens the
    // product sheet; add to cart asks the host; its approval hides the sheet for the success sheet,
    // whose cart row, with no cart in the host, shows the layer's info dialog.
    @Test
    fun productTagOpensTheSheetAndAnApprovedAddShowsTheSuccessSheet() {
        app.request.StoryApi.baseUrl = server.start()
        server.putGroups("shop", """[{"id": "g1", "title": "Shop", "stories": [{"id": "s1", "title": "Deals", "product_ids": ["p1"], "layers": [{"id": "l2", "type": "product_tag", "product_id": "p1", "action": {"cta_type": "sheet", "products": [{"product_group_id": "pg1", "product_id": "p1"}], "purchase_button_text": "Add to cart", "success_message": "Added", "success_cart_text": "Go to cart", "success_back_text": "Back", "is_wishlist_icon_visible": true}}]}]}]""")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        flutter.call("flutter/platform_views", "create", mapOf("id" to 2, "viewType" to "peltedor_flutter/zentabex_view",
            "params" to mapOf("peltedorId" to "shop", "isCartEnabled" to true)))
        idle()
        flutter.call(channel, "hydrateProducts", mapOf("products" to listOf(mapOf("productId" to "p1", "productGroupId" to "pg1", "title" to "Mug", "price" to 12.5, "currency" to "EUR"))))
        flutter.call(channel, "open", mapOf("groupId" to "g1"))
        idle()
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        window.all().filterIsInstance<ProductTagLayerView>().single().trigger.performClick()
        idle()
        assertEquals(listOf("p1"), window.all().filterIsInstance<ProductSheetView>().single().products.map { it.productId })
        window.tap("Add to cart")
        val sent = flutter.received.last()
        val args = sent.second.arguments as Map<*, *>
        assertEquals(listOf(channel, "zentaBexOnProductCartUpdated", "StoryProductAdded"), listOf(sent.first, sent.second.method, args["event"]))
        flutter.call(channel, "approveCartChange", mapOf("responseId" to args["responseId"]))
        idle()
        assertTrue(window.all().none { it is ProductSheetView })
        assertTrue(window.all().single { it is InteractiveLayerSheet }.all().any { it is TextView && it.text == "Added" })
        window.tap("Go to cart")
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.all().any { it is TextView && it.text == "Back" })
    }
}
