/*
 * The story views' card: a frame that clips its children to rounded corners (group covers and
 * icons, headers). initialize() makes it flat: no shadow and no compat padding around the content.
 */
package com.fentavio.peltedor.util.ui

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class STRCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    fun initialize() {
        cardElevation = 0f
        maxCardElevation = 0f
        useCompatPadding = false
        preventCornerOverlap = false
    }

    fun setCornerRadius(radius: Int) {
        this.radius = radius.toFloat()
    }
}
