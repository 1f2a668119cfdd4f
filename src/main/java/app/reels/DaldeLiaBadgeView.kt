/*
 * Shows a corner badge whose text is either a fixed string or a live countdown, on a rounded
 * background sized from the font. Assigning badgeStyle rebuilds everything: it clears the old
 * badge, starts a one-second CountDownTimer when an end time exists, and re-adds the text view.
 * Attaching re-runs the setter with the stored style, and detaching cancels the timer, so the
 * badge only ticks while on screen.
 */
package app.reels

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.amani.helpers.BackgroundFactory
import app.util.CountdownResult
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import java.util.Date

internal class DaldeLiaBadgeView(context: Context, private val settings: ReelsInstanceSetting) : RelativeLayout(context) {
    private val textView by lazy { TextView(context) }
    /**
     * The setter casts layoutParams to FrameLayout params, so the view must already sit inside a
     * FrameLayout, and textSize must be set before assignment.
     */
    var badgeStyle: DaldeLiaBadgeStyle? = null
        set(value) {
            // Clearing first stops any earlier timer and removes the text view, so the later
            // addView does not fail on a child that already has a parent.
            clearBadge()
            field = value
            if (value == null) return

            val textColor = value.textColor ?: Color.WHITE
            var label: String? = null

            val endTime = value.endTime
            if (endTime != null) {
                countdownFormatter =
                    CountdownResult(value.template, endTime.toLong())
                // The end time is read as seconds; multiplying by 1000 and subtracting now gives
                // the milliseconds left, with a tick every second.
                timer = object : CountDownTimer((endTime.toLong() * 1000) - Date().time, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        textView.setText(countdownFormatter?.formatCountdown())
                    }

                    override fun onFinish() {
                        textView.setText(countdownFormatter?.formatCountdown())
                    }

                }.start()
                // When an end time exists this label is never null, so the fixed text below is
                // used only for styles without one.
                label = countdownFormatter?.formatCountdown() ?: ""
            }

            if (label == null) {
                label = value.text
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            textView.text = label ?: ""
            textView.typeface = settings.baseCover.text.font
            textView.setTextColor(textColor)

            // Sizes come from the text height: 40 px gives 12 vertical and 20 horizontal padding,
            // a radius of 64*0.167 = 10.688, and a 10 px top and right margin.
            val cornerRadius = textView.paint.getFontMetrics().run {
                descent - ascent
            }
            val verticalPadding = (0.32 * cornerRadius).toInt()
            val horizontalPadding = (0.5 * cornerRadius).toInt()
            val backgroundRadius = (cornerRadius + verticalPadding * 2).toInt() * 0.167
            val strokeSize = backgroundRadius.toInt()
            val background = BackgroundFactory.roundedBackground(
                view = this,
                color = value.backgroundColor ?: Color.BLACK,
                radius = backgroundRadius.toFloat()
            )

            this.background = background
            this.visibility = VISIBLE

            val params = layoutParams as FrameLayout.LayoutParams
            params.topMargin = strokeSize
            params.rightMargin = strokeSize
            layoutParams = params

            setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            addView(
                textView,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

    private var timer: CountDownTimer? = null
    private var countdownFormatter: CountdownResult? = null
    var textSize = 12F

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-assigning the stored style runs the setter again and restarts the countdown cancelled
        // on detach.
        badgeStyle = badgeStyle
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearBadge()
    }

    fun clearBadge() {
        timer?.cancel()
        timer = null
        removeView(textView)
        visibility = INVISIBLE
    }
}
