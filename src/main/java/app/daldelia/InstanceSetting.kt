/*
 * Immutable holder for a view scale, display mode and the bar, cover and energized settings, with
 * equality, hashing and a text form over all five fields in a fixed order, as a data class would
 * give.
 */
package app.daldelia

import android.text.TextPaint

class InstanceSetting(
    val view: ViewParams?,
    val type: StoryDisplayMode,
    val bar: GroupListSettings,
    val baseCover: BaseCoverSetting,
    val energized: EnergizedSetting
) {
    // The badge holder's text style (StoryLambda's last kind): the cover's badge font and size.
    val titleStyle: TextPaint
        get() = TextPaint().apply {
            typeface = baseCover.badgeFont
            textSize = baseCover.badgeTextSize
        }

    /**
     * Identity short-circuits to true; otherwise each field must match by its own equals, and the
     * null-safe != lets two null views compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is InstanceSetting) {
                false
            } else if (this.view != other.view) {
                false
            } else if (this.type != other.type) {
                false
            } else if (this.bar != other.bar) {
                false
            } else if (this.baseCover != other.baseCover) {
                false
            } else if (this.energized != other.energized) {
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * Standard 31-multiplier fold: a null view contributes 0, and each later field multiplies the
     * running hash by 31 before adding its own, so field order changes the result.
     */
    override fun hashCode(): Int {
        val viewHash = if (view == null) 0 else view.hashCode()
        val typeHash = viewHash * 31 + type.hashCode()
        val barHash = typeHash * 31 + bar.hashCode()
        val baseCoverHash = barHash * 31 + baseCover.hashCode()
        return baseCoverHash * 31 + energized.hashCode()
    }

    override fun toString(): String {
        return "InstanceSetting(" +
                "view=" +
                this.view +
                ", " +
                "type=" +
                this.type +
                ", " +
                "bar=" +
                this.bar +
                ", " +
                "baseCover=" +
                this.baseCover +
                ", " +
                "energized=" +
                this.energized +
                ")"
    }
}
