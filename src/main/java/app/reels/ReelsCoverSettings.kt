/*
 * Immutable cover appearance: size, colours, corner radius, text style, optional impression and
 * like icons with a minimum count paired with each, and type-indicator visibility.
 */
package app.reels

import android.graphics.drawable.Drawable

data class ReelsCoverSettings(
    val height: Int,
    val width: Int,
    val backgroundColor: Int,
    val thematicIconLabel: String?,
    val cornerRadius: Int,
    val text: ReelsTextSettings,
    val impressionIcon: Drawable?,
    val likeIcon: Drawable?,
    val textColor: Int,
    val minImpressionCountToShowIcon: Int,
    val minLikeCountToShowIcon: Int,
    val typeIndicatorVisibility: Boolean,
)
