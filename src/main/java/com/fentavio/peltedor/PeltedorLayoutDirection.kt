/*
 * The layout direction a story view lays its groups and texts out in, as the View constant.
 */
package com.fentavio.peltedor

import android.view.View

enum class PeltedorLayoutDirection(val layoutDirection: Int) {
    LTR(View.LAYOUT_DIRECTION_LTR),
    RTL(View.LAYOUT_DIRECTION_RTL),
}
