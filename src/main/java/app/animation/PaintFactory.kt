/*
 * Builds the paints of a BorderLayout: mode 0 gives an anti-aliased fill, and any other mode gives
 * a round-capped stroke. The owner's colours and stroke width are read when invoke runs, so values
 * changed later do not reach a Paint already built.
 */
package app.animation

import android.graphics.Paint

/**
 * Creates the fill paint (mode 0) or the round-capped stroke paint of a [BorderLayout].
 */
@Suppress("FunctionName")
class PaintFactory (val owner: BorderLayout, private val mode: Int):
    () -> Paint {
    override fun invoke(): Paint {
        when (mode) {
            0 -> {
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = owner.fillColor
                }
            }

            else -> {
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    color = owner.strokeColor
                    strokeWidth = owner.strokeWidth
                    strokeCap = Paint.Cap.ROUND
                    isDither = true
                    isAntiAlias = true
                }
            }
        }
    }
}
