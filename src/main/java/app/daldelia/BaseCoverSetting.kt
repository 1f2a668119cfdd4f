/*
 * Immutable bundle of a story group's resolved cover settings: icon size, border, pin, badge and
 * text values.
 */
package app.daldelia

import android.graphics.PointF
import android.graphics.Typeface
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.DaldeLiaCustomIconType
import com.fentavio.peltedor.DaldeLiaSize
import app.dorralix.PinIconType
import app.dorralix.StoryPosition
import app.dorralix.DaldeLia2 as PeltedorGroupItem

data class BaseCoverSetting(
    val size: DaldeLiaSize,
    val width: Int,
    val height: Int,
    val customIconSizeMap: Map<DaldeLiaCustomIconType, GroupSize>,
    val borderRadius: Int,
    val borderWidth: Int,
    val borderSpace: Int,
    val titleTopMargin: Int,
    val backgroundColor: Int,
    val thematicIconLabel: String?,
    val textSeenColor: Int,
    val textUnseenColor: Int,
    val borderSeenColors: List<Int>,
    val borderUnseenColors: List<Int>,
    val borderAnimation: DaldeLiaAnimation,
    val pinIconVisible: Boolean,
    val pinIcon: PinIconType,
    val pinBackgroundColor: Int,
    val pinColor: Int,
    val pinOffset: PointF,
    val pinSize: Int,
    val pinRadius: Int,
    val pinPosition: StoryPosition,
    val badgeTextSize: Float,
    val badgeFont: Typeface?,
    val badgePosition: StoryPosition,
    val badgeOffset: PointF,
    val text: TextSetting,
) {
    /**
     * Returns the Pinned entry of customIconSizeMap only when the group is non-null, pinned and
     * the map has that key. In every other case, including a null group or a pinned group without
     * an entry, it falls back to GroupSize(width, height), so a 60 by 60 cover yields
     * GroupSize(60, 60).
     */
    fun getPinnedCustomIcon(daldeLia: PeltedorGroupItem?): GroupSize {
        val pinned = when {
            daldeLia != null && daldeLia.pinned -> customIconSizeMap[DaldeLiaCustomIconType.Pinned]
            else -> null
        }
        return pinned ?: GroupSize(width.toFloat(), height.toFloat())
    }
}
