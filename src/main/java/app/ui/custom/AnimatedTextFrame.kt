/*
 * A FrameLayout that holds a lazily built text view and a public flag, plus a static helper that
 * builds a float ObjectAnimator for such a text view. The text view is created only on the first
 * read of textView, and the synchronized lazy guarantees a single instance even if several threads
 * read it.
 */
package app.ui.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

class AnimatedTextFrame(context: Context) : FrameLayout(context) {
    val textViewLazy = lazy {
        AppCompatTextView(context).apply {
            // The width starts at 0 and is replaced at once by WRAP_CONTENT in the inner apply, so
            // the final params are wrap-content wide and match-parent tall.
            layoutParams = LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
            ).apply {
                width = LayoutParams.WRAP_CONTENT
            }
        }
    }
    val textView: AppCompatTextView
        get() = textViewLazy.value

    @JvmField
    var enabled: Boolean = false

    /** Whether the frame rolls digits (a counter's piece that is all digits). */
    var isNumeric = false

    fun textView(): AppCompatTextView = textView

    companion object {
        @JvmStatic
        fun createFloatAnimator(
            target: AppCompatTextView,
            property: String,
            from: List<Number>,
            duration: Long,
            interpolator: DecelerateInterpolator,
        ): ObjectAnimator {
            // Only from[0] and from[1] become the start and end values. A list shorter than two
            // throws IndexOutOfBoundsException, and extra entries are ignored. Any Number subtype
            // works because each is converted with toFloat.
            return ObjectAnimator.ofFloat(
                target,
                property,
                from[0].toFloat(),
                from[1].toFloat(),
            ).apply {
                this.interpolator = interpolator
                this.duration = duration
            }
        }
    }
}
