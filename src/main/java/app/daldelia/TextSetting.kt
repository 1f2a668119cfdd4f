/*
 * Title style applied once by DaldeLiaItemView; size is set in pixels and lineHeight is
 * truncated to an Int.
 */
package app.daldelia

import android.graphics.Typeface

data class TextSetting(
    val font: Typeface,
    val isVisible: Boolean,
    val alignment: Int,
    val size: Float,
    val lineHeight: Float,
    val lineCount: Int,
    val minLineCount: Int,
    val maxLineCount: Int
)
