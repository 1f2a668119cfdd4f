/*
 * Rounded-rectangle backgrounds for the story views: a fill colour, the corner radii (top-left,
 * top-right, bottom-right, bottom-left; one radius rounds all four) and an optional border.
 */
package app.amani.helpers

import android.graphics.drawable.GradientDrawable
import android.view.View

object BackgroundFactory {
    fun roundedBackground(
        view: View,
        color: Int,
        radius: Float,
        topRight: Float = radius,
        bottomRight: Float = radius,
        bottomLeft: Float = radius,
        borderColor: Int? = null,
        borderWidth: Int = 0,
    ): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadii = floatArrayOf(radius, radius, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        if (borderColor != null) setStroke(borderWidth, borderColor)
    }

    fun createBackground(owner: View, backgroundColor: Int, cornerRadius: Float): GradientDrawable =
        roundedBackground(owner, backgroundColor, cornerRadius)
}
