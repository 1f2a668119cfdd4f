/*
 * The guided selfie's overlay: dims the camera preview around an upright oval that the face is to
 * fill and outlines the oval in the current oval colour (one colour for all such views, set with
 * setOvalColor; a colour animation may drive it through colorAnimator). getWidth and getHeight are
 * the preview's size, which the screen copies in after layout; the oval's size is kept in
 * OvalDimensions.
 */
package com.meltenia.screens.selfie.selfie_pose_estimation.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.profile.ui.OvalDimensions

class OvalCameraView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var getWidth: Int = 0
    var getHeight: Int = 0
    var colorAnimator: ValueAnimator? = null
        set(value) {
            field = value
            value?.addUpdateListener { invalidate() }
        }
    private val shade = Paint().apply { color = Color.argb(165, 0, 0, 0) }
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    fun applyStartColor(color: String) {
        setOvalColor(color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val width = if (getWidth > 0) getWidth else this.width
        val height = if (getHeight > 0) getHeight else this.height
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shade)
        // The oval is three quarters of the width wide and 1.35 times as tall, centred.
        val ovalWidth = width * 0.75f
        val ovalHeight = Math.min(ovalWidth * 1.35f, height * 0.9f)
        OvalDimensions.ovalViewWidth = ovalWidth.toInt()
        OvalDimensions.ovalViewHeight = ovalHeight.toInt()
        val oval = RectF((width - ovalWidth) / 2, (height - ovalHeight) / 2, (width + ovalWidth) / 2, (height + ovalHeight) / 2)
        canvas.drawOval(oval, clear)
        canvas.drawOval(oval, ovalPaint)
    }

    companion object {
        private val ovalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 8f
            color = Color.WHITE
        }

        @JvmStatic
        fun setOvalColor(color: String) {
            ovalPaint.color = Color.parseColor(color)
        }

        @JvmStatic
        fun setOvalColor(color: Int) {
            ovalPaint.color = color
        }
    }
}
