/*
 * Builds a fresh Android view, a main-thread Handler or a preferences handle, chosen by an integer
 * type code fixed at construction. Each call to invoke creates a new object, so the factory can
 * back a lazy holder that asks for the product once. Callers receive Any and must cast to the
 * class their code maps to. Any code outside 0–28 falls to a FIT_CENTER ImageView. Most views get
 * a unique id from View.generateViewId and a preset of line limits, ellipsizing and clipping,
 * which the caller's layout then builds on.
 */
package app.animation

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.core.TextViewCompatUtil
import app.display.ScreenMetrics

/**
 * Holds the context every product is created against and the code that selects what invoke
 * returns; both are fixed for the factory's life.
 */
class LayerViewFactory2(
  val context: Context,
  val type: Int,
) : () -> Any {

  /**
   * Returns a new instance on every call, and the else branch covers every unmapped code, so no
   * code makes invoke throw.
   */
  override fun invoke(): Any {
    return when (this.type) {
      0 -> ImageView(this.context)
      1 -> RelativeLayout(this.context).also { relativeLayout: RelativeLayout ->
        relativeLayout.id = View.generateViewId()
      }

      // Starts fully transparent, so it draws nothing until its alpha is raised.
      2 -> ImageView(this.context).also { imageView: ImageView ->
        imageView.alpha = 0.0F
      }

      3 -> TextView(this.context).also { textView: TextView ->
        textView.maxLines = 2
        // Text alignment 4 is View.TEXT_ALIGNMENT_CENTER. With bottom gravity, up to two lines sit
        // centred against the bottom edge, and longer text ends in an ellipsis.
        textView.setTextAlignment(4)
        // -1 is opaque white as an ARGB int. Importance 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so
        // accessibility services skip this view.
        textView.setTextColor(-1)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.gravity = Gravity.BOTTOM
        textView.importantForAccessibility = 2
      }

      4 -> TextView(this.context).also { textView: TextView ->
        textView.setTextColor(-16777216)
        textView.importantForAccessibility = 2
      }

      5 -> View(this.context)
      6 -> AppCompatImageView(
        this.context,
        null
      ).also { frameLayout: AppCompatImageView ->
        frameLayout.scaleType = ImageView.ScaleType.CENTER_CROP
        frameLayout.id = View.generateViewId()
      }

      7 -> AppCompatTextView(
        this.context,
        null
      ).also { frameLayout: AppCompatTextView ->
        frameLayout.id = View.generateViewId()
        // Setting minLines and maxLines both to 1 fixes the height at exactly one line, whether
        // the text is empty or long.
        frameLayout.maxLines = 1
        frameLayout.minLines = 1
        frameLayout.ellipsize = TextUtils.TruncateAt.END
        frameLayout.setIncludeFontPadding(false)
        frameLayout.setTextAlignment(1)
        frameLayout.setLineSpacing(0.0f, 0.0f)
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags and strikes through
        // whatever text is set later. Type 14 does the same.
        frameLayout.paintFlags = (frameLayout.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        frameLayout.setHorizontallyScrolling(false)
      }

      8 -> ImageView(this.context).also { frameLayout: ImageView ->
        frameLayout.id = View.generateViewId()
      }

      9 -> AppCompatTextView(
        this.context,
        null
      ).also { frameLayout: AppCompatTextView ->
        frameLayout.id = View.generateViewId()
        frameLayout.maxLines = 1
        frameLayout.minLines = 1
        frameLayout.ellipsize = TextUtils.TruncateAt.END
        frameLayout.setTextAlignment(1)
        frameLayout.setIncludeFontPadding(false)
        frameLayout.setHorizontallyScrolling(false)
      }

      10 -> AppCompatTextView(this.context, null).also { frameLayout: AppCompatTextView ->
        frameLayout.id = View.generateViewId()
        frameLayout.ellipsize = TextUtils.TruncateAt.END
        frameLayout.maxLines = 2
        frameLayout.minLines = 1
        frameLayout.setIncludeFontPadding(false)
        frameLayout.setHorizontallyScrolling(false)
        frameLayout.setTextAlignment(5)
        TextViewCompatUtil.disableHyphenation(frameLayout)
      }

      11 -> Button(this.context).also { frameLayout: Button ->
        frameLayout.id = View.generateViewId()
        // A transparent colour replaces the button's default background drawable.
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
      }

      12 -> ImageView(this.context).also { frameLayout: ImageView ->
        frameLayout.id = View.generateViewId()
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
        // The view is disabled, so it does not react to presses. Zero padding with FIT_CENTER
        // scales the whole image into the bounds without cropping.
        frameLayout.isEnabled = false
        frameLayout.setPadding(0, 0, 0, 0)
        frameLayout.scaleType = ImageView.ScaleType.FIT_CENTER
      }

      13 -> ImageView(this.context).also { frameLayout: ImageView ->
        frameLayout.id = View.generateViewId()
      }

      14 -> TextView(this.context).also { textView: TextView ->
        textView.id = View.generateViewId()
        textView.maxLines = 1
        textView.minLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        // The width is capped at 60 dp converted to pixels for the screen, so a longer line is cut
        // with an ellipsis. Type 17 uses the same scheme with 75 dp.
        textView.setMaxWidth(ScreenMetrics.dpToPx(60).toInt())
        textView.setIncludeFontPadding(false)
        textView.setTextAlignment(1)
        textView.setLineSpacing(0.0f, 0.0f)
        textView.paintFlags = (textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        textView.setHorizontallyScrolling(false)
      }

      15 -> RelativeLayout(this.context).also { frameLayout: RelativeLayout ->
        frameLayout.id = View.generateViewId()
      }

      16 -> Button(this.context).also { frameLayout: Button ->
        frameLayout.id = View.generateViewId()
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
      }

      17 -> TextView(this.context).also { textView: TextView ->
        textView.id = View.generateViewId()
        textView.maxLines = 1
        textView.minLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setMaxWidth(ScreenMetrics.dpToPx(75).toInt())
        textView.setTextAlignment(1)
        textView.setIncludeFontPadding(false)
        textView.setLineSpacing(0.0f, 0.0f)
        textView.setHorizontallyScrolling(false)
      }

      18 -> RelativeLayout(this.context).also { relativeLayout: RelativeLayout ->
        relativeLayout.clipChildren = false
        relativeLayout.clipToPadding = false
        relativeLayout.setBackgroundColor(Color.TRANSPARENT)
      }

      19 -> TextView(this.context).also { textView: TextView ->
        textView.id = View.generateViewId()
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 2
        textView.minLines = 1
        textView.minHeight = 20
        // The width stays between 30 dp and 145 dp, converted to pixels. The text wraps to at most
        // two lines before it ellipsizes.
        textView.minWidth = ScreenMetrics.dpToPx(30).toInt()
        textView.setMaxWidth(ScreenMetrics.dpToPx(145).toInt())
        textView.setHorizontallyScrolling(false)
        textView.gravity = Gravity.START
        textView.setTextAlignment(1)
        TextViewCompatUtil.disableHyphenation(textView)
      }

      20 -> RelativeLayout(this.context).also { frameLayout: RelativeLayout ->
        frameLayout.id = View.generateViewId()
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
      }

      21 -> AppCompatTextView(this.context, null).also { frameLayout: AppCompatTextView ->
        frameLayout.id = View.generateViewId()
        // Equal min and max line counts of 2 reserve two lines of height even for short text,
        // centred in both axes.
        frameLayout.minLines = 2
        frameLayout.maxLines = 2
        frameLayout.gravity = Gravity.CENTER
        frameLayout.setTextAlignment(1)
        frameLayout.setIncludeFontPadding(false)
        frameLayout.ellipsize = TextUtils.TruncateAt.END
        frameLayout.setHorizontallyScrolling(false)
        TextViewCompatUtil.disableHyphenation(frameLayout)
      }

      22 -> RelativeLayout(this.context).also { relativeLayout: RelativeLayout ->
        relativeLayout.id = View.generateViewId()
        relativeLayout.clipChildren = false
        relativeLayout.clipToPadding = false
      }

      // Bound to the context's main looper, so anything posted through it runs on the UI thread.
      23 -> Handler(this.context.mainLooper)
      // Mode 0 is Context.MODE_PRIVATE. Each call returns a handle to the same named file, so
      // values written through one handle are visible through the next.
      24 -> this.context.getSharedPreferences("stryly-comment-results", 0)
      25 -> RelativeLayout(this.context).also { relativeLayout: RelativeLayout ->
        relativeLayout.id = View.generateViewId()
        relativeLayout.clipChildren = false
        relativeLayout.clipToPadding = false
      }

      26 -> (FrameLayout(this.context)).also { frameLayout: FrameLayout ->
        frameLayout.id = View.generateViewId()
        frameLayout.clipChildren = false
        frameLayout.clipToPadding = false
      }

      27 -> (RelativeLayout(this.context)).also { relativeLayout: RelativeLayout ->
        relativeLayout.id = View.generateViewId()
        relativeLayout.clipChildren = false
        relativeLayout.clipToPadding = false
      }

      28 -> LinearLayout(this.context).also { linearLayout: LinearLayout ->
        linearLayout.id = View.generateViewId()
        linearLayout.clipChildren = false
        linearLayout.clipToPadding = false
        linearLayout.gravity = Gravity.CENTER
      }

      else -> ImageView(this.context).also { imageView: ImageView ->
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
      }
    }
  }
}
