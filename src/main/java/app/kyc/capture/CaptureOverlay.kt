/*
 * The drawing pad of CaptureFragment: strokes follow the finger in black on the pad, and the
 * first stroke enables the fragment's confirm button in its full colour.
 */
package app.kyc.capture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.meltenia.R
import app.amani.helpers.AppPreferences

@SuppressLint("ViewConstructor")
class CaptureOverlay(private val fragment: CaptureFragment, context: Context?) : View(context) {
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                val button = fragment.binding.primaryButton
                if (!button.isEnabled) {
                    val configs = AppPreferences.getGeneralConfigs(context)!!
                    button.isEnabled = true
                    button.setTextAndColor(button.text.toString(), configs.primaryButtonTextColor)
                    button.applyBackgroundStyle(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_right_arrow_white, null),
                        configs.primaryButtonBackgroundColor, configs.primaryButtonBackgroundColor,
                        0f, null, configs.buttonRadiusAndroid ?: 20
                    )
                }
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
