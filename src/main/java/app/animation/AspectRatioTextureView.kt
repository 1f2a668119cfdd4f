/*
 * Measures a TextureView to the owner's aspect ratio only when the layer lacks a width or height
 * and the owner supplies a ratio; otherwise default measuring applies. The space is clamped to the
 * smaller of the offered size and the owner's measured size, and one side is then shrunk.
 */
package app.animation

import android.content.Context
import android.view.TextureView

/**
 * A TextureView that, when the owner's layer has no explicit width and height,
 * sizes itself to the owner's aspect ratio within the available space.
 */
class AspectRatioTextureView(
  val owner: ActionHandler,
  context: Context
) : TextureView(context) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val peltedorLayer = this.owner.peltedorLayer

    // The layer provides width and height: measure normally
    if (peltedorLayer.width != null && peltedorLayer.height != null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    val aspectRatio = this.owner.aspectRatio

    if (aspectRatio == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      return
    }

    // Fit the aspect ratio inside the smaller of the offered size and the owner's size
    val limitedMeasuredWidth = minOf(MeasureSpec.getSize(widthMeasureSpec), this.owner.measuredWidth)
    val limitedMeasuredHeight = minOf(MeasureSpec.getSize(heightMeasureSpec), this.owner.measuredHeight)

    var finalWidth = limitedMeasuredWidth
    var finalHeight = limitedMeasuredHeight

    // With 1000 × 1000 available and a 16:9 ratio, appliedRatio is 0.5625. Since 1000 > 562, the
    // height becomes 562 and the width stays 1000. A taller ratio takes the else branch and
    // narrows the width instead.
    val appliedRatio = aspectRatio.heightRatio.toDouble() / aspectRatio.widthRatio.toDouble()
    if (finalHeight > (finalWidth * appliedRatio).toInt()) {
      finalHeight = (finalWidth * appliedRatio).toInt()
    } else {
      finalWidth = (finalHeight / appliedRatio).toInt()
    }

    setMeasuredDimension(finalWidth, finalHeight)
  }
}
