/*
 * The colour with its alpha replaced by the given fraction (0 transparent, 1 opaque).
 */
package app.graphics

import android.graphics.Color

fun colorWithAlpha(alpha: Float, color: Int): Int =
    Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
