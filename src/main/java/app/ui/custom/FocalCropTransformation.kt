/*
 * Scales a bitmap so it covers the requested output size, applies an optional extra zoom, and
 * shifts it so a focal point sits as near the centre as the image edges allow. It then draws the
 * result into a bitmap obtained from the pool. updateDiskCacheKey writes fixed bytes and the focal data into the digest,
 * and equals compares only config, so two instances with equal focal data count as the same
 * transformation. Drawing is wrapped in transformLock.
 */
package app.ui.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import app.dorralix.FocalData
import java.security.MessageDigest
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class FocalCropTransformation(val config: FocalData?) : BitmapTransformation() {

    val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

    // The listed device models draw under a real lock; all others use a no-op lock.
    val transformLock: Lock = if (Build.MODEL in HashSet(
            listOf(
                "XT1085", "XT1092", "XT1093", "XT1094", "XT1095", "XT1096", "XT1097",
                "XT1098", "XT1031", "XT1028", "XT937C", "XT1032", "XT1008", "XT1033", "XT1035",
                "XT1034", "XT939G", "XT1039", "XT1040", "XT1042", "XT1045", "XT1063", "XT1064",
                "XT1068", "XT1069", "XT1072", "XT1077", "XT1078", "XT1079",
            ),
        )
    ) ReentrantLock() else NoOpLock(0)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("${config?.focalX}:${config?.focalY}:${config?.focalZ}".toByteArray(Key.CHARSET))
    }

    /**
     * The scale is the larger of the two output/input ratios, so the image covers both dimensions.
     * Example: a 200x100 source into 100x100 gives ratios 0.5 and 1.0, so the scale is 1.0. With
     * the default 50/50 focus the X offset is 100, and translation X is 50-100 = -50, which lies
     * above the floor of 100-200 = -100. Y works out to 0.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Focal
        val widthScale: Float
        val heightScale: Float
        // Only a source with both dimensions zero takes the unit scale. Any other size computes
        // both ratios.
        if (toTransform.height == 0 && toTransform.width == 0) {
            widthScale = 1f
            heightScale = 1f
        } else {
            val widthPercentage = outWidth.toFloat() / toTransform.width.toFloat()
            val heightPercentage = outHeight.toFloat() / toTransform.height.toFloat()
            widthScale = if (widthPercentage > heightPercentage) widthPercentage else heightPercentage
            heightScale = widthScale
        }
        // A null config falls back to a centred focal point and no extra zoom. focalX and focalY
        // are percentages of the source size, turned into output pixels by the total scale.
        val focalZoom = config?.focalZ ?: 1f
        val focalOffsetX = (config?.focalX ?: 50f) * toTransform.width / 100.0f * (widthScale * focalZoom)
        val focalOffsetY = (config?.focalY ?: 50f) * toTransform.height / 100.0f * (heightScale * focalZoom)

        // Capping at 0 stops the left edge from moving right of the output's left side. The floor
        // of outWidth minus the scaled width stops the right edge from moving inside, so no empty
        // band appears.
        val translationX = (outWidth / 2.0f - focalOffsetX).coerceAtMost(0f)
            .coerceAtLeast(outWidth - toTransform.width * (widthScale * focalZoom))

        val translationY = (outHeight / 2.0f - focalOffsetY).coerceAtMost(0f)
            .coerceAtLeast(outHeight - toTransform.height * (heightScale * focalZoom))

        val matrix = Matrix().apply {
            setScale(widthScale * focalZoom, heightScale * focalZoom)
            postTranslate(translationX, translationY)
        }
        // Cropping
        val config: Bitmap.Config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val outputBitmap = pool.get(outWidth, outHeight, config)
        outputBitmap.setHasAlpha(toTransform.hasAlpha())
        val lock = transformLock
        lock.lock()
        try {
            val canvas = Canvas(outputBitmap)
            canvas.drawBitmap(toTransform, matrix, paint)
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }

        return outputBitmap
    }

    /**
     * Only config equality counts. Because hashCode is a constant, equal instances always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is FocalCropTransformation && other.config == this.config
    }

    override fun hashCode(): Int {
        return -1510458026
    }

    companion object {
        /**
         * Fixed bytes that updateDiskCacheKey writes into the digest, in Key.CHARSET.
         */
        @JvmField
        val ID_BYTES: ByteArray = "com.fentavio.peltedor.util.ui.FocalTransformation"
            .toByteArray(Key.CHARSET)
    }
}
