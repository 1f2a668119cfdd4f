/*
 * Builds one freshly configured Android view per call, chosen by the viewType index fixed at
 * construction. It is exposed as a zero-argument function, so it can be passed wherever a () ->
 * Any supplier is expected. Because the result is typed Any, callers must cast it to the class
 * their index produces; one index returns preferences rather than a view. Indices outside the
 * handled range fall back to a plain ImageView.
 */
package peltedor.ui.factory

import androidx.appcompat.widget.AppCompatTextView as PeltedorTextView
import app.core.TextViewCompatUtil
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.fentavio.peltedor.util.ui.STRCardView
import kotlin.jvm.internal.Lambda

/**
 * Creates the view for the given type index; index 22 yields the poll results preferences instead.
 */
class PeltedorViewFactory(val context: Context, val viewType: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Nothing is cached, so every invocation returns a new instance with the same settings.
     */
    override fun invoke(): Any {
       return when (viewType) {
           // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
           0 -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
           1 -> LinearLayout(context).apply {
               orientation = LinearLayout.HORIZONTAL
               // A generated id lets other views or lookups refer to this one at runtime.
               id = View.generateViewId()
           }
           2 -> AppCompatTextView(context).apply {
               id = View.generateViewId()
               setSingleLine(true)
               ellipsize = TextUtils.TruncateAt.END
               includeFontPadding = false
               gravity = 15
               setLineSpacing(0f, 0f)
               // The strike-through flag is OR-ed into the existing paint flags, so other flags
               // stay set; unlike index 3, this text is drawn struck through.
               paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
               // A single line with END ellipsis cuts overflowing text with a trailing ellipsis
               // instead of scrolling it sideways.
               setHorizontallyScrolling(false)
           }
           3 -> AppCompatTextView(context).apply {
               id = View.generateViewId()
               setSingleLine(true)
               ellipsize = TextUtils.TruncateAt.END
               gravity = 15
               includeFontPadding = false
               setHorizontallyScrolling(false)
           }
           4 -> LinearLayout(context).apply {
               id = View.generateViewId()
               gravity = Gravity.CENTER
           }
           5 -> AppCompatImageView(context).apply {
                   this.scaleType = ImageView.ScaleType.FIT_XY
           }
           6 -> LinearLayout(context).apply {
               orientation = LinearLayout.VERTICAL
           }
           7 -> AppCompatTextView(context).apply {
               gravity = Gravity.START
               setTextColor(Color.parseColor("#212121"))
               includeFontPadding = false
               setHorizontallyScrolling(false)
           }
           8 -> LinearLayout(context).apply {
               orientation = LinearLayout.VERTICAL
               gravity = Gravity.END
           }
           9 -> LinearLayout(context).apply {
               orientation = LinearLayout.VERTICAL
           }
           10 -> LinearLayout(context).apply {
               orientation = LinearLayout.HORIZONTAL
               gravity = Gravity.CENTER_VERTICAL
               // Starts GONE, so it takes no layout space until it is made visible.
               visibility = View.GONE
           }
           11 -> AppCompatImageView(context).apply {
               setImageResource(2131231136)
               this.scaleType = ImageView.ScaleType.FIT_XY
           }
           12 -> AppCompatTextView(context).apply {
               ellipsize = TextUtils.TruncateAt.END
               // Text longer than three lines is cut at the end with an ellipsis.
               maxLines = 3
               includeFontPadding = false
               setHorizontallyScrolling(false)
               gravity = Gravity.START
               setTextColor(Color.parseColor("#212121"))
               // Alignment follows the START gravity set above.
               textAlignment = View.TEXT_ALIGNMENT_GRAVITY
               TextViewCompatUtil.configure(this)
           }
           13 -> ImageCarouselView(context)

           14 -> NestedScrollView(context)
           15 -> FrameLayout(context).apply {
               this.setBackgroundColor(Color.parseColor("#EEEEEE"))
           }

           // CENTER_CROP scales the image to cover the view and crops whatever spills over;
           // indices 16 and 17 are configured identically.
           16 -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
           17 -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
           18 -> View(context).apply {
               this.visibility = View.GONE
               this.setBackgroundColor(Color.BLACK)
           }
           19 -> STRCardView(context, null).apply {
               setCornerRadius(0)
               elevation = 0f
           }
           20 -> AppCompatTextView(context).apply {
               this.setSingleLine(true)
               this.ellipsize = TextUtils.TruncateAt.END
               this.gravity = Gravity.CENTER
               this.textAlignment = View.TEXT_ALIGNMENT_CENTER
               setTextColor(Color.parseColor("#484848"))
               this.includeFontPadding = false
               this.setHorizontallyScrolling(false)
               this.setTextColor(Color.BLACK)
           }
           21 -> STRCardView(context, null).apply {
               this.setCornerRadius(0)
               initialize()
           }
           // MODE_PRIVATE keeps the file to this app, and the result is SharedPreferences, not a
           // View.
           22 -> context.getSharedPreferences("stryly-poll-results", Context.MODE_PRIVATE)
           23 -> LinearLayout(context).apply {
               this.orientation = LinearLayout.VERTICAL
           }
           24 -> View(context)
           25 -> PeltedorTextView(context).apply {
               // Alpha 0 hides the view while it still occupies layout space, unlike the GONE
               // views above.
               alpha = 0f
               setTextColor(Color.WHITE)
               gravity = Gravity.CENTER_VERTICAL
           }
           26 -> AppCompatImageView(context).apply {
               // Non-clickable, so it does not consume taps itself; attaching a click listener
               // later makes it clickable again.
               this.isClickable = false
           }
           27 -> AppCompatImageView(context).apply {
               isClickable = false
               alpha = 0f
           }
           28 -> AppCompatImageView(context).apply {
               this.isClickable = false
           }
           else -> ImageView(context)
       }
    }
}
