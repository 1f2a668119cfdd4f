/*
 * Small helpers of the product list layer: a size in pixels rounded to whole pixels, and one product
 * as a product group of its own.
 */
package app.helpers

import kotlin.math.roundToInt

fun roundToPixels(value: Double): Int = value.roundToInt()

fun <T> wrapItem(item: T): List<T> = listOf(item)
