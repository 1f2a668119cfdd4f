/*
 * Colour helper of the story layers: a colour with its alpha replaced by a fraction (0 to 1).
 */
package app.core

import androidx.core.graphics.ColorUtils

object ColorAlphaUtil {
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int =
        ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).toInt())
}
