/*
 * Packs a colour of an RGB space into a long: alpha, red, green and blue as 16-bit fractions of
 * one (clamped), alpha highest. The values stay in the space they were given in.
 */
package app.amani.helpers

import app.color.RgbModel

object ColorUtils {
    @JvmStatic
    fun pack(r: Float, g: Float, b: Float, a: Float, space: RgbModel): Long =
        listOf(a, r, g, b).fold(0L) { packed, v -> packed shl 16 or (v.coerceIn(0f, 1f) * 65535f + 0.5f).toLong() }
}
