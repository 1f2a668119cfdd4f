/*
 * The direction the story views lay out in: left to right or right to left, with the View layout
 * direction each stands for.
 */
package com.fentavio.peltedor

import android.view.View

enum class PeltedorLayoutDirection(val layoutDirection: Int) {
    LTR(View.LAYOUT_DIRECTION_LTR),
    RTL(View.LAYOUT_DIRECTION_RTL)
}
