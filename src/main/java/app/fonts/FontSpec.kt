/*
 * A font a story layer asks for: a typeface the app gives, or a family by name, optionally with the
 * URL its file is downloaded from.
 */
package app.fonts

import android.graphics.Typeface

data class FontSpec(val typeface: Typeface? = null, val family: String? = null, val url: String? = null)
