/*
 * A scanned barcode as the app reads it: its geometry, format, values and typed value.
 */
package S9

import android.graphics.Point
import android.graphics.Rect

interface w8_2 {
    fun getCropRectangle(): Ac.f?
    fun getImageSize(): Ac.g_2?
    fun getPoints(): Array<Point?>?
    fun getBoundingRect(): Rect?
    fun getFormat(): Int
    fun getTypeface(): String?
    fun getFontSpec(): Ac.d?
    fun getDetailRecord(): Ac.c?
    fun getFontMetadata(): sb.c?
    fun getCustomFontFamily(): sb.c?
    fun getFontData(): ByteArray?
    fun getFontName(): String?
    fun getFontWeight(): Int
    fun getSize(): Ac.e?
    fun getUrl(): Ac.h_2?
    fun getVersionInfo(): Ac.i_2?
}
