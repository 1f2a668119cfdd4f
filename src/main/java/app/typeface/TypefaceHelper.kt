/*
 * Makes typefaces from fetched font files.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

object TypefaceHelper {
    class Impl {
        /**
         * Passes no cancellation signal, so the typeface build from the fetched fonts in the given
         * style can't be stopped once started.
         */
        fun createTypeface(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }

    /**
     * One Impl is shared by every caller.
     */
    val impl = Impl()
}
