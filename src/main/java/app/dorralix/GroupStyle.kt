/*
 * A story group's style as the feed data sends it. Every value is optional: an absent one leaves
 * the config's or the size type's default in place. width/height against referenceWidth/
 * referenceHeight give the share of the screen a group cell takes when it is fitted.
 */
package app.dorralix

import android.graphics.Typeface
import app.daldelia.GroupSize
import com.fentavio.peltedor.DaldeLiaListOrientation

data class GroupStyle(
    val width: Float? = null,
    val height: Float? = null,
    val referenceWidth: Float? = null,
    val referenceHeight: Float? = null,
    val thumbnailSize: GroupSize? = null,
    val iconWidth: Float? = null,
    val iconHeight: Float? = null,
    val iconCornerRadius: Float? = null,
    val borderWidth: Float? = null,
    val borderSpace: Float? = null,
    val titleTypeface: Typeface? = null,
    val titleLineCount: Int? = null,
    val titleVisible: Boolean? = null,
    val textSize: Float? = null,
    val alignment: TextAlignment? = null,
    val textStyle: TextStyle? = null,
    val count: Int? = null,
    val badgePosition: StoryPosition? = null,
    val badgeTextSize: Float? = null,
    val pinIcon: PinIconType? = null,
    val pinIconVisible: Boolean? = null,
    val pinPosition: StoryPosition? = null,
    val pinColor: Int? = null,
    val pinRadius: Float? = null,
    val pinSize: Float? = null,
    val titleTopMargin: Float? = null,
    val orientation: DaldeLiaListOrientation? = null,
    val section: Int? = null,
    val energized: Energized? = null,
    // The story progress bar's track and progress colours.
    val backgroundColor: Int? = null,
    val progressColor: Int? = null,
    // The thumbnail's shape (its corner radius).
    val shape: Shape? = null,
) {
    data class Shape(val cornerRadius: Float? = null)

    // Where the group's text sits and whether it shows.
    data class TextStyle(val position: VerticalPosition? = null, val visible: Boolean? = null)

    // The style's energized section: its presence draws the bar in the Energized mode.
    class Energized
}
