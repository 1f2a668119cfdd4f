package app.ui

import android.view.View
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

/** The product sheet's product layer (J55): quantity bounds, add-to-cart tap, prices and the disabled state. */
@RunWith(RobolectricTestRunner::class)
class ProductLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val color = ColorWrapper(0xFF000000.toInt())
    private val layer = PeltedorDorraLixItem(
        LinkedHashMap(), CtaType.Sheet, "Add to cart", color, color, true, "cart", true, true, true, true, 3, "Details",
        "Go to cart", "Back", "Added", true, color, color, true, "cart", color, color, "Checkout", "Total", true, null, null, null,
    )
    private val shirt = STRProductItem("p1", "g1", "Shirt", "u", null, 20f, 15f, "USD", null, emptyList())

    private fun layerView() = ProductItemView(context, STRConfig(product = STRConfig.Product(priceFormatter = DefaultPriceFormatter(context))), layer)

    @Test
    fun quantityStaysAtLeastOneAndTheButtonStartsThePurchase() {
        val view = layerView()
        var purchases = 0
        view.purchaseAction = { purchases++ }
        view.updateButton(shirt.also { view.selectedItem = it }, layer.bottomSheetPurchaseButtonText, false)
        assertFalse(view.decreaseIcon.isEnabled)
        view.increaseIcon.performClick()
        assertEquals(2, view.currentQuantity())
        assertEquals("2", view.quantityText.text.toString())
        assertTrue(view.decreaseIcon.isEnabled)
        view.decreaseIcon.performClick()
        assertEquals(1, view.currentQuantity())
        assertFalse(view.decreaseIcon.isEnabled)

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
        view.productAvailability = ProductAvailability.Disabled
        assertEquals(View.GONE, view.priceText.visibility)
        assertEquals(View.INVISIBLE, view.oldPriceText.visibility)
        assertFalse(view.buttonLayout.isClickable)
    }
}
