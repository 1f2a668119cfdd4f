/*
 * Colour helpers shared by the widget layouts: a resource colour lookup and a fixed tint filter.
 */
package app.widget

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.glance.ColorFilter
import androidx.glance.unit.ColorProvider

object ColorHelper {
    // Packs the resource's ARGB colour into a Compose colour value
    fun contextColor(context: Context, colorRes: Int): Long =
        context.getColor(colorRes).toLong() shl 32

    /**
     * Built once, on first use of the object, and shared by every caller.
     */
    @JvmField
    val tintFilter = ColorFilter.tint(
        ColorProvider(Color(0x19090913))
    )

}
