/*
 * The fixed colours the story layers fall back to when a layer sets none (the names give the RGB
 * value): quiz right and wrong borders, light and dark borders and item backgrounds.
 */
package app.theme

import android.graphics.Color
import app.dorralix.ColorWrapper

enum class ColorPalette(private val hex: String) {
    COLOR_424242("#424242"),
    COLOR_51C41A("#51C41A"),
    COLOR_9E9E9E("#9E9E9E"),
    COLOR_E0E0E0("#E0E0E0"),
    COLOR_EEEEEE("#EEEEEE"),
    COLOR_FF4D50("#FF4D50");

    fun getColor(): ColorWrapper = ColorWrapper(Color.parseColor(hex))

    fun toColorWrapper(): ColorWrapper = getColor()
}
