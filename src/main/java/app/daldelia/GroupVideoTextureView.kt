/*
 * Sizes the video surface to cover the space it is given, scaled by the owner's zoom. It then
 * shifts the surface so the focal point (in percent, default 50) stays as near the centre as the
 * edges allow. Example: a 9:16 source with 1000×1000 space gives scale max(1000/9, 1000/16) ≈
 * 111.1, so the size is 1000×1778. At focal 50 the top is 500 − 889 = −389, which lies inside the
 * clamp range of −778 to 0.
 */
package app.daldelia

import android.content.Context
import android.view.TextureView
import android.view.View
import kotlin.math.max
import kotlin.math.min

class GroupVideoTextureView(
    private val owner: GroupVideoPlayerView,
    context: Context,
) : TextureView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val owner = this.owner
        // The translation is reset first, so a fallback measure leaves no stale offset.
        translationX = 0F
        translationY = 0F
        try {
            val source = owner.videoSource
            if (source == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            val screenHeightRatio = source.height
            val screenWidthRatio = source.width

            val maxAvailableSpaceWidth = min(View.MeasureSpec.getSize(widthMeasureSpec), measuredWidth).toFloat()
            val maxAvailableSpaceHeight = min(View.MeasureSpec.getSize(heightMeasureSpec), measuredHeight).toFloat()

            val elementRatioTop = maxAvailableSpaceWidth / screenWidthRatio
            val elementRatioLeft = maxAvailableSpaceHeight / screenHeightRatio

            // Scale to fill the available space, then apply the zoom.
            val scale = (if (elementRatioTop > elementRatioLeft) elementRatioTop else elementRatioLeft) * (owner.settings?.focalZ ?: 1.0F)

            val width = screenWidthRatio * scale
            val height = screenHeightRatio * scale

            val focalOffsetX = (owner.settings?.focalX ?: 50F) * width / 100
            val top = maxAvailableSpaceHeight / 2F - (owner.settings?.focalY ?: 50F) * height / 100

            val left = max(min(maxAvailableSpaceWidth / 2F - focalOffsetX, 0F), maxAvailableSpaceWidth - width)
            val clampedTop = max(min(top, 0F), maxAvailableSpaceHeight - height)

            translationX = left
            translationY = clampedTop

            setMeasuredDimension(width.toInt(), height.toInt())
        } catch (e: Exception) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
