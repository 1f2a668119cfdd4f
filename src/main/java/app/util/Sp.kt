/*
 * Converts a size given in scaled pixels (sp) to whole device pixels with the system's display
 * metrics, as the story bar's size defaults are written in sp.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue

fun Float.sp(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics).toInt()
