/*
 * Immutable layout values for a story-group bar: list orientation, section count, item paddings
 * and four outer margins.
 */
package app.reels

import com.fentavio.peltedor.DaldeLiaListOrientation

data class ReelsBarSetting(
    val orientation: DaldeLiaListOrientation,
    val sections: Int,
    val horizontalItemPadding: Int,
    val verticalItemPadding: Int,
    val marginTop: Int,
    val marginBottom: Int,
    val marginStart: Int,
    val marginEnd: Int
) {
    val section get() = sections
}
