/*
 * Builds one new object per call, chosen by the kind code fixed at construction: mostly
 * preconfigured Android views, but also SharedPreferences files and a main-thread Handler. The
 * result is typed Any, so each caller must cast it to the type its kind yields, and a wrong cast
 * fails only at that call. Most views get a fresh id from View.generateViewId, and several
 * containers start GONE, taking no space until shown.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatButton as StyledButton
import androidx.appcompat.widget.AppCompatRatingBar as CompoundRatingBar
import app.core.disableHyphenation
import app.helpers.hideFromAccessibility
import app.fonts.StyledTextView
import app.ui.custom.ToggleScrollView
import app.widget.CircleView
import com.fentavio.peltedor.R

/**
 * Any kind outside 0 to 28, negatives included, falls to the StyledTextView branch; kinds 9 and 11
 * give identical plain ImageViews, as do 17 and 18 for RelativeLayouts.
 */
class ViewFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Single-line label: minLines and maxLines both 1 fix the height to one line, and with
        // horizontal scrolling off, text that is too long is cut with an ellipsis at the end.
        0 -> AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            maxLines = 1
            minLines = 1
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
        }
        1 -> CircleView(context, null, 0)
        2 -> RelativeLayout(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
        // Scroll container that starts with interceptTouches off and shows no scroll bars or
        // over-scroll effect; isFillViewport stretches a shorter child to fill the viewport.
        3 -> ToggleScrollView(context).apply {
            id = View.generateViewId()
            interceptTouches = false
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode =  View.OVER_SCROLL_NEVER
            hideFromAccessibility()
        }
        4 -> FrameLayout(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
        5 -> ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Same as kind 0 except that it allows a second line before the end ellipsis and calls
        // disableHyphenation.
        6 -> AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            minLines = 1
            maxLines = 2
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
            disableHyphenation()
        }
        7 -> RelativeLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            visibility = View.GONE
        }
        8 -> AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            setTextIsSelectable(false)
        }
        9 -> ImageView(context).apply {
            id = View.generateViewId()
        }
        10 -> CompoundRatingBar(context).apply {
            id = View.generateViewId()
        }
        11 -> ImageView(context).apply {
            id = View.generateViewId()
        }
        12 -> AppCompatTextView(context, null).apply {
            id = View.generateViewId()
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            setTextIsSelectable(false)
        }
        // Kinds 13, 19 and 25 return SharedPreferences rather than views; opening the same name in
        // private mode reaches the same file each time, so stored values outlast this call and
        // this instance.
        13 -> context.getSharedPreferences(
            "stryly-quiz-results",
            Context.MODE_PRIVATE
        )
        14 -> LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // Work posted to this Handler runs on the context's main looper, the UI thread.
        15 -> Handler(context.mainLooper)
        16 -> TextView(context).apply {
            maxLines = 1
            minLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        17 -> RelativeLayout(context).apply {
            id = View.generateViewId()
        }
        18 -> RelativeLayout(context).apply {
            id = View.generateViewId()
        }
        19 -> context.getSharedPreferences(
            "stryly-rating-results",
            Context.MODE_PRIVATE
        )
        // Always two lines tall, because minLines and maxLines are both 2, even when the text fits
        // on one; longer text ends in an ellipsis.
        20 -> TextView(context).apply {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            minLines = 2
            setHorizontallyScrolling(false)
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            disableHyphenation()
        }
        // Transparent container forced to left-to-right layout, so its children keep that order
        // even under a right-to-left locale.
        21 -> RelativeLayout(context).apply {
            clipChildren = false
            clipToPadding = false
            setBackgroundColor(Color.TRANSPARENT)
            layoutDirection = android.util.LayoutDirection.LTR
        }
        22 -> StyledButton(context, null).apply {
            isAllCaps = false
            isSingleLine = true
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            ellipsize = TextUtils.TruncateAt.END
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            contentDescription = null
            elevation = 0f
        }
        23 -> ImageView(context).apply {
            adjustViewBounds = true
            setImageResource(R.drawable.close)
        }
        24 -> LinearLayout(context).apply {
            isClickable = false
            orientation = LinearLayout.VERTICAL
        }
        25 -> context.getSharedPreferences(
            "stryly-emoji-selections",
            Context.MODE_PRIVATE
        )
        26 -> LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            isClickable = true
            clipChildren = false
            clipToPadding = false
        }
        27 -> View(context).apply { isClickable = false }
        28 -> FrameLayout(context).apply { isClickable = false }
        else -> StyledTextView(context).apply {
            setTextIsSelectable(false)
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
            isClickable = false
            setBackgroundColor(Color.TRANSPARENT)
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            setPadding(0, 0, 0, 0)
        }
    }
}
