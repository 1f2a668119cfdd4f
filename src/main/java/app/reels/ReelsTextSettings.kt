/*
 * Immutable font and visibility flag for a cover's text.
 */
package app.reels

import android.graphics.Typeface

data class ReelsTextSettings(
    val font: Typeface,
    val isVisible: Boolean,
)
