/*
 * The price formatter the story views set when the host sets none: the device locale's currency
 * format for the given ISO 4217 code; an unknown code is written after the number.
 */
package app.product

import android.content.Context
import app.pricing.PriceFormatter
import java.text.NumberFormat
import java.util.Currency

class DefaultPriceFormatter(private val context: Context) : PriceFormatter {

    override fun format(price: Float?, currency: String?): String? {
        if (price == null || currency.isNullOrBlank()) return null
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        return try {
            format.currency = Currency.getInstance(currency)
            format.format(price.toDouble())
        } catch (e: IllegalArgumentException) {
            NumberFormat.getNumberInstance(context.resources.configuration.locales[0]).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }.format(price.toDouble()) + " " + currency
        }
    }
}
