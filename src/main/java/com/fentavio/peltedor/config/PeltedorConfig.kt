/*
 * The story bar's config: the story SDK's view config (STRConfig) with its group settings (the
 * cell size type, icon sizes, ring, title and pin colours, the title, the host app's own cell
 * factory) and bar settings. An absent value leaves the bar's default in place.
 */
package com.fentavio.peltedor.config

import android.graphics.Typeface
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.DaldeLiaCustomIconType
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.styling.group.DaldeLiaViewFactory

class PeltedorConfig(
    val group: Group = Group(),
    val bar: Bar = Bar(),
    // Told in the log with each data request.
    val labels: Set<String>? = null,
    val customParameter: String? = null,
    product: Product = Product(),
) : STRConfig(product = product) {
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
        val groupViewFactory: DaldeLiaViewFactory? = null,
        val titleTypeface: Typeface? = null,
        val titleTextSize: Float? = null,
        val titleLineCount: Int? = null,
        val titleMinLineCount: Int? = null,
        val titleMaxLineCount: Int? = null,
        val isTitleVisible: Boolean? = null,
    )

    /** One cover's size along the bar for a custom icon type. */
    class CustomIconSize(val type: DaldeLiaCustomIconType, val size: Float)

    /** The bar: its orientation, rows (or columns), gaps between groups and padding (px), colour. */
    class Bar(
        val orientation: DaldeLiaListOrientation? = null,
        val section: Int? = null,
        val horizontalPaddingBetweenItems: Int? = null,
        val verticalPaddingBetweenItems: Int? = null,
        val horizontalEdgePadding: Int? = null,
        val verticalEdgePadding: Int? = null,
        val backgroundColor: Int? = null,
    )
}
