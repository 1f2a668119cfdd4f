/*
 * Builds a share intent bound to one package, produces new bitmaps with rounded corners or an
 * overlay while leaving the receiver untouched, parses media type strings, and caches an
 * instant-app check. The parser walks the string with two MediaType regex matchers, moving an
 * offset past each match until all text is consumed. The instant-app check keeps its answer in two
 * top-level vars shared by every caller.
 */
package app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import sg.MediaType
import java.util.Locale

fun createShareIntent(packageName: String): Intent = Intent().apply {
    action = Intent.ACTION_SEND
    type = "text/plain"
    `package` = packageName
}

/**
 * Paints an opaque rounded rectangle, then draws the receiver with SRC_IN so its pixels land only
 * where that rectangle covers, leaving the corners transparent; the radius is a fixed 25 px
 * whatever the bitmap size.
 */
fun Bitmap.roundCorners(): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val bitmapRect = Rect(0, 0, width, height)
    val canvas = Canvas(output)
    val paint = Paint()
    val rectF = RectF(bitmapRect)
    val cornerRadius = 25f
    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = 0xFF424242.toInt()
    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, bitmapRect, bitmapRect, paint)
    return output
}

/**
 * A null receiver gives null, and a null overlay gives a plain copy. The overlay is centred on the
 * point at 90% of width and height: a 200x100 base with a 40x20 overlay gives left 180-20=160 and
 * top 90-10=80, and larger overlays can run past the edges and be clipped.
 */
fun Bitmap?.overlayBitmap(overlayBitmap: Bitmap?): Bitmap? = this?.let {
    val ratio = 0.9f
    val width = it.width
    val height = it.height

    val left = width * ratio - (overlayBitmap?.width ?: 0) / 2
    val top = height * ratio - (overlayBitmap?.height ?: 0) / 2

    Bitmap.createBitmap(width, height, it.config).also { bitmap ->
        Canvas(bitmap).also { canvas ->
            canvas.drawBitmap(it, Matrix(), null)
            overlayBitmap?.also { book ->
                canvas.drawBitmap(book, left, top, null)
            }
        }
    }
}

fun String.parseMediaType(): MediaType {
    val typeSubtypeMatcher = MediaType.TYPE_SUBTYPE.matcher(this)
    require(typeSubtypeMatcher.lookingAt()) { "No subtype found for: \"$this\"" }

    // Group 1: Type
    val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
    // Group 2: Subtype
    val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)

    val parameterNamesAndValues = ArrayList<String>()
    val parameterMatcher = MediaType.PARAMETER.matcher(this)
    // Scanning resumes right after type/subtype; region plus lookingAt anchors each parameter
    // match at s, so any gap that fails to match throws.
    var s = typeSubtypeMatcher.end()
    while (s < this.length) {
        parameterMatcher.region(s, this.length)
        require(parameterMatcher.lookingAt()) {
            "Parameter is not formatted correctly: \"${substring(s)}\" for: \"$this\""
        }

        val name = parameterMatcher.group(1)
        if (name == null) {
            s = parameterMatcher.end()
            continue
        }

        // Parameter value in the form k=v.
        var value = parameterMatcher.group(2)
        // A value comes from group 2, else group 3; only group 2 values lose surrounding single
        // quotes, and only when text lies between them.
        if (value == null) {
            value = parameterMatcher.group(3)
        } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
            // Trim surrounding quotes if they exist.
            value = value.substring(1, value.length - 1)
        }

        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)

        s = parameterMatcher.end()
    }

    return MediaType(this, type, parameterNamesAndValues.toTypedArray())
}

fun String.parseMediaTypeOrNull(): MediaType? {
    return try {
        parseMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }
}

var cachedInstantApp: Boolean? = null
var cachedContext: Context? = null

@Synchronized
fun isInstantApp2(context: Context): Boolean {
    val applicationContext: Context = context.applicationContext
    // The cache is keyed on the identity of the application context, so a different context object
    // forces a fresh PackageManager query.
    if (cachedContext !== applicationContext || cachedInstantApp == null) {
        cachedInstantApp = null
        cachedInstantApp = applicationContext.packageManager.isInstantApp
        cachedContext = applicationContext
    }
    return cachedInstantApp!!
}
