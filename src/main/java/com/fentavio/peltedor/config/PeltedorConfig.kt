/*
 * The story bar's config: its group settings (the cell size type, icon sizes, ring, title and pin
 * colours) and bar settings (the list orientation). An absent value leaves the bar's default in place.
 */
package com.fentavio.peltedor.config

import android.graphics.Typeface
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.DaldeLiaCustomIconType
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize

class PeltedorConfig(
    val group: Group = Group(),
    val bar: Bar = Bar(),
) {
    class Group(
        val size: DaldeLiaSize? = null,
        val iconWidth: Int? = null,
        val iconHeight: Int? = null,
        val iconCornerRadius: Int? = null,
        val customIconSizeList: List<CustomIconSize>? = null,
        val iconThematicImageLabel: String? = null,
        val iconBackgroundColor: Int? = null,
        val iconBorderColorSeen: List<Int>? = null,
        val iconBorderColorNotSeen: List<Int>? = null,
        val iconBorderAnimation: DaldeLiaAnimation? = null,
        val titleSeenColor: Int? = null,
        val titleNotSeenColor: Int? = null,
        val pinIconVisible: Boolean? = null,
        val pinIconColor: Int? = null,
        val badgeTypeface: Typeface? = null,
        // The group titles' text size: its TypedValue unit and value (none: by the group size).
        val titleTextSize: Pair<Int, Int?>? = null,
    )

    /** One cover's size along the bar for a custom icon type. */
    class CustomIconSize(val type: DaldeLiaCustomIconType, val size: Float)

    class Bar(val orientation: DaldeLiaListOrientation? = null)
}
