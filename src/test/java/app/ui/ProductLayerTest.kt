/*
 * Checks the product layer view that the product sheet shows, built from a fixed layer config and
 * a price formatter. Each test builds a fresh ProductItemView through layerView, drives it the way
 * the sheet would, and then reads the view's own child views. The first test covers the quantity
 * stepper and the purchase tap, the second and third cover price and old-price text across
 * availability and variant changes. The last test sends wishlist results through
 * ProductEventCallback and checks the icon, the button and the toast.
 */
package app.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import app.dorralix.ColorWrapper
import app.dorralix.CtaType
import app.dorralix.PeltedorDorraLixItem
import app.product.DefaultPriceFormatter
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product sheet's product layer: quantity bounds, add-to-cart tap, prices, the disabled state, the host's wishlist answers. */
@RunWith(RobolectricTestRunner::class)
class ProductLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val color = ColorWrapper(0xFF000000.toInt())
    /**
     * The arguments are positional and passed as they stand; the one color fills every color slot,
     * so no test depends on a particular color.
     */
    private val layer = PeltedorDorraLixItem(
        LinkedHashMap(), CtaType.Sheet, "Add to cart", color, color, true, "cart", true, true, true, true, 3, "Details",
        "Go to cart", "Back", "Added", true, color, color, true, "cart", color, color, "Checkout", "Total", true, null, null, null,
    )
    /**
     * In this product 20f is shown as the old price and 15f as the current price, as the second
     * test asserts.
     */
    private val shirt = STRProductItem("p1", "g1", "Shirt", "u", null, 20f, 15f, "USD", null, emptyList())

    /**
     * The "$15.00"-style strings asserted below come from DefaultPriceFormatter applied to the
     * product's "USD" currency.
     */
    private fun layerView() = ProductItemView(context, STRConfig(product = STRConfig.Product(priceFormatter = DefaultPriceFormatter(context))), layer)

    @Test
    fun quantityStaysAtLeastOneAndTheButtonStartsThePurchase() {
        val view = layerView()
        var purchases = 0
        view.purchaseAction = { purchases++ }
        // The argument is evaluated before the call, so selectedItem is already the shirt when
        // updateButton runs.
        view.updateButton(shirt.also { view.selectedItem = it }, layer.bottomSheetPurchaseButtonText, false)
        // At quantity 1 the decrease icon starts disabled, which is the lower bound the test name
        // refers to.
        assertFalse(view.decreaseIcon.isEnabled)
        view.increaseIcon.performClick()
        assertEquals(2, view.currentQuantity())
        assertEquals("2", view.quantityText.text.toString())
        assertTrue(view.decreaseIcon.isEnabled)
        view.decreaseIcon.performClick()
        assertEquals(1, view.currentQuantity())
        assertFalse(view.decreaseIcon.isEnabled)

        // One tap should call purchaseAction once and leave the button disabled straight
        // afterwards.
        view.buttonLayout.performClick()
        assertEquals(1, purchases)
        assertFalse(view.buttonLayout.isEnabled)
    }

    @Test
    fun specialPriceShowsTheOldPriceAndDisabledHidesBoth() {
        val view = layerView()
        view.updateProduct(shirt)
        assertEquals("$15.00", view.priceText.text.toString())
        assertEquals("$20.00", view.oldPriceText.text.toString())
        // The prices are not updated again here: setting Disabled alone must hide them and make
        // the button unclickable.
        view.productAvailability = ProductAvailability.Disabled
        assertEquals(View.GONE, view.priceText.visibility)
        // The old price becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // current price's space collapses.
        assertEquals(View.INVISIBLE, view.oldPriceText.visibility)
        assertFalse(view.buttonLayout.isClickable)
    }

    @Test
    fun aVariantWithoutASpecialPriceShowsNoOldPrice() {
        val view = layerView()
        view.updateProduct(shirt)
        // This variant has no special price, so the old price set by the shirt must be cleared to
        // an empty string, not left behind.
        view.updateProduct(STRProductItem("p2", "g1", "Shirt", "u", null, 25f, null, "USD", null, emptyList()))
        assertEquals("$25.00", view.priceText.text.toString())
        assertEquals("", view.oldPriceText.text.toString())
    }

    @Test
    fun theHostsWishlistAnswersReachTheLayerThroughTheProcessingRequest() {
        // A set-up activity gives the view a window to live in and a context for the toast.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = STRConfig().apply { wishlist = STRConfig.Wishlist(addedMessage = "Added") }
        val view = ProductItemView(activity, config, layer).also { activity.setContentView(it) }
        view.selectedItem = shirt
        // A callback built with 1 gets a product whose wishlist flag is true; the icon should
        // become selected and the configured addedMessage should appear as a toast.
        ProductEventCallback(view, 1).invoke(STRProductItem("p1", "g1", "Shirt", "u", null, 20f, 15f, "USD", null, emptyList()).apply { wishlist = true })
        // Runs any work the callback queued on the main looper, so the assertions see its result.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.secondaryIcon.isSelected)
        assertEquals("Added", ShadowToast.getTextOfLatestToast().toString())

        // Disabling the button first lets the next assertion show that the failure result turns it
        // back on.
        view.secondaryButton.isEnabled = false
        // A callback built with 0 gets an error result; its message should reach the toast.
        ProductEventCallback(view, 0).invoke(STRWishlistEventResult("Try again"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.secondaryButton.isEnabled)
        assertEquals("Try again", ShadowToast.getTextOfLatestToast().toString())
    }
}
