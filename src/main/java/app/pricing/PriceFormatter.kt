/*
 * Turns a price and its currency code into the text the product views show; null when there is
 * nothing to show. The host may set its own; the story views set DefaultPriceFormatter.
 */
package app.pricing

interface PriceFormatter {
    fun format(price: Float?, currency: String?): String?
}
