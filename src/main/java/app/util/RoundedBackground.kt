/*
 * A view background with a fill colour, its own radius per corner (top left, top right, bottom
 * right, bottom left) and an optional stroke.
 */
package app.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.createRoundedBackground(
    fillColor: Int,
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float,
    strokeColor: Int?,
    strokeWidth: Int,
): Drawable = GradientDrawable().apply {
    setColor(fillColor)
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    if (strokeColor != null) setStroke(strokeWidth, strokeColor)
}
