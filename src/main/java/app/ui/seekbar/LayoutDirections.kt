/*
 * Whether a view is laid out left to right (its resolved layout direction).
 */
package app.ui.seekbar

import android.view.View

fun View.isLtr(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_LTR
