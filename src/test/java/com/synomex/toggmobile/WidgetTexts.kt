/*
 * The start's reader of widget text: the widgets draw their text into bitmaps (BitmapText) that a
 * tap by text can't read back, so this Canvas shadow keeps the text drawn into each bitmap as it
 * draws it (the native canvas's drawing is unchanged).
 */
package com.synomex.toggmobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNativeCanvas
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(value = Canvas::class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
class WidgetTexts : ShadowNativeCanvas() {
    @RealObject
    private lateinit var canvas: Canvas

    @Implementation
    fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        ReflectionHelpers.getField<Bitmap?>(canvas, "mBitmap")?.let { drawn[it] = listOfNotNull(drawn[it], text).joinToString(" ") }
        reflector(Draw::class.java, canvas).drawText(text, x, y, paint)
    }

    @ForType(Canvas::class)
    interface Draw {
        @Direct
        fun drawText(text: String, x: Float, y: Float, paint: Paint)
    }

    companion object {
        private val drawn: MutableMap<Bitmap, String> = Collections.synchronizedMap(WeakHashMap())

        /** The text drawn into this bitmap (or into one of the same pixels), its lines joined by spaces, if any. */
        fun of(bitmap: Bitmap): String? =
            drawn[bitmap] ?: synchronized(drawn) { drawn.entries.firstOrNull { it.key.sameAs(bitmap) }?.value }
    }
}
