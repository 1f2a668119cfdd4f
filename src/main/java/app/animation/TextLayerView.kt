/*
 * Renders one text layer of a story, with its decorations, background style and optional shadow.
 * bindLayer must run first: it stores the layer and cart context, sets the text and starts an
 * asynchronous font load. applySafeFrame turns the layer's percentages of the story frame into
 * pixel sizes and nests the text view inside a wrap-content container. It then applies colour,
 * size, alignment and spans, and calls styleView for padding and backgrounds. hide and clearViews
 * end the layer's display and stop its animations.
 */
package app.animation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.dispatch2.SwitchLambda
import app.fonts.FontCacheHolder
import app.fonts.FontSpec
import app.fonts.StyledTextView
import app.amani.helpers.BackgroundFactory
import app.amani.helpers.TextStyleUtils
import app.helpers.createSynchronizedLazy
import app.helpers.moveViewWithParams
import app.lazy.LazyTaskDispatcher
import app.dorralix.AnimationTarget
import app.dorralix.CartContext
import app.dorralix.TextLayer
import app.tasks3.DispatchTask
import app.textstyle.TextDecoration
import app.textstyle.TextViewStyle
import app.ui.custom.AnimatedTextFrame
import app.ui.custom.LayerAccessibilityDelegate
import layers.TextStyle
import stories.TextAnimationData
import com.fentavio.peltedor.config.STRConfig
import kotlin.math.ceil
import kotlin.math.floor

open class TextLayerView(
  context: Context,
  val config: STRConfig
) : ComponentItem(context = context) {

  /**
   * Set only by bindLayer and read by every other method, so calling them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var peltedorLayer: TextLayer

  /**
   * These are parallel tables indexed by the layer's horizontalIndex and verticalIndex, so both
   * indices must be 0–2. For example, horizontalIndex 1 with verticalIndex 2 gives container
   * gravity 1 or 80, which is CENTER_HORIZONTAL | BOTTOM, and text alignment 4, which is center.
   */
  val textAlignments = listOf(1, 4, 6)

  /** The horizontal gravity of each alignment a text layer names. */
  val gravities: Map<String, Int> = mapOf("left" to Gravity.LEFT, "center" to Gravity.CENTER_HORIZONTAL, "right" to Gravity.RIGHT)

  /** The layer this view shows (its cart context). */
  @set:JvmName("putLayerItem")
  var layerItem: CartContext
    get() = cartContext
    set(value) {
      cartContext = value
    }

  /** Tells the page the text is set up. */
  val onLayerReady: () -> Any?
    get() = onLayerLoad
  val horizontalGravities = listOf(3, 1, 5)
  val verticalGravities = listOf(48, 16, 80)
  /**
   * Each view is created on first access by a synchronized lazy, so repeated layout passes reuse
   * the same container, text view and shadow view.
   */
  val container =
    createSynchronizedLazy(ViewFactory(context, 28))
  val textViewLazy =
    createSynchronizedLazy(ViewFactory(context, 29))
  val backgroundView =
    createSynchronizedLazy(ViewFactory(context, 27))
  /**
   * These pixel values are computed in applySafeFrame and read by styleView, so styleView relies
   * on applySafeFrame having run.
   */
  private var textSize = 0f
  private var height: Int = 0
  private var width: Int = 0
  private var cornerRadius: Int = 0
  private var margin: Int = 0
  private var animatedViews: List<View>? = null

  init {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    ViewCompat.setAccessibilityDelegate(this, LayerAccessibilityDelegate(0))
  }

  val textView: StyledTextView
    get() = textViewLazy.value as StyledTextView

  /**
   * A missing animation counts as target Box. Only a Box-target, non-counter animation hides
   * through performHide at once. Otherwise the text goes invisible now and DispatchTask(this, 9)
   * is queued on the main thread, where it runs after the current message.
   */
  override fun hide() {
    if ((this.cartContext.animation?.target ?: AnimationTarget.Box) == AnimationTarget.Box &&
      this.cartContext.animation?.type != "counter"
    ) {
      performHide(null)
    } else {
      textView.visibility = View.INVISIBLE
      Handler(Looper.getMainLooper()).post(DispatchTask(this, 9))
    }
  }

  override fun applySafeFrame(safeFrame: SafeFrame) {
    val storyWidth = safeFrame.width
    val storyHeight = safeFrame.height
    val safeDpFrameX = safeFrame.positionX
    val safeDpFrameY = safeFrame.positionY

    // Sizes scale with story height. Height 800 with fontSize 3.5 gives floor(28.0) = 28 px text
    // and a margin of 28 / 8 = 3. A heightPercent of 10 gives ceil(80.0) = 80 px.
    textSize = floor(
      storyHeight * ((this.peltedorLayer.fontSize ?: 0F) / 100F)
    )
    cornerRadius = (storyHeight * ((this.peltedorLayer.cornerRadius ?: 0F) / 100F)).toInt()
    this.margin = (this.textSize / 8).toInt()
    height = ceil(storyHeight * (cartContext.heightPercent / 100F)).toInt()
    width = ceil(storyWidth * (cartContext.widthPercent / 100F)).toInt()

    val lp = FrameLayout.LayoutParams(this.width, this.height)

    // -2 is WRAP_CONTENT. The container hugs the text and sits at the edge the layer chose, while
    // the text is pinned to the container's bottom-right.
    this.moveViewWithParams(container.value as FrameLayout,
      FrameLayout.LayoutParams(
        -2,
        -2
      ).apply {
        gravity = horizontalGravities[this@TextLayerView.peltedorLayer.horizontalIndex] or
          verticalGravities[this@TextLayerView.peltedorLayer.verticalIndex]
      })
    (container.value as FrameLayout).moveViewWithParams(this.textView,
      FrameLayout.LayoutParams(
        -2,
        -2
      ).apply {
        gravity = Gravity.RIGHT or Gravity.BOTTOM
      })

    applyFrame(
      lp,
      this.cartContext.position().x,
      this.cartContext.position().y,
      safeDpFrameX, safeDpFrameY
    )

    layoutParams = lp

    textView.apply {

      setTextColor(peltedorLayer.textColor.color)
      setTextSize(TypedValue.COMPLEX_UNIT_PX, this@TextLayerView.textSize)
      TextStyleUtils.applyLetterSpacing(this, this@TextLayerView.cornerRadius)
      textAlignment = textAlignments[this@TextLayerView.peltedorLayer.horizontalIndex]
      setIncludeFontPadding(false)

      // Underline and strikethrough decorations over the whole text
      val spannable =
        SpannableString(this@TextLayerView.peltedorLayer.text)
      // UNDERLINE_AND_STRIKE_THROUGH passes both checks, so it gets both spans across the full
      // text.
      val decoration = this@TextLayerView.peltedorLayer.decoration
      if (decoration == TextDecoration.UNDERLINE ||
        decoration == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH
      ) {
        spannable.setSpan(
          UnderlineSpan(),
          0,
          this@TextLayerView.peltedorLayer.text.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      val decoration2 = this@TextLayerView.peltedorLayer.decoration
      if (decoration2 == TextDecoration.STRIKE_THROUGH ||
        decoration2 == TextDecoration.UNDERLINE_AND_STRIKE_THROUGH
      ) {
        spannable.setSpan(
          StrikethroughSpan(),
          0,
          this@TextLayerView.peltedorLayer.text.length,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }

      text = spannable

      // maxLines changes only when the layer supplies a value; otherwise the view keeps its
      // current limit.
      this@TextLayerView.peltedorLayer.maxLines?.let {
        maxLines = it.toInt()
        ellipsize = TextUtils.TruncateAt.END
      }
    }

    // True for any target other than Box, with null counting as Box. So the shadow view is
    // combined only for Box targets.
    val isCounter = (this.cartContext.animation?.target ?: AnimationTarget.Box) != AnimationTarget.Box
    this.styleView(this.textView, !isCounter)
  }

  override fun clearViews() {
    // For counter animations, an AnimatedTextFrame's inner text view also has its animation
    // cleared, because clearAnimation on the frame does not reach its children.
    animatedViews?.forEach {
      if (this.cartContext.animation?.type == "counter" && it is AnimatedTextFrame) {
        it.textView.clearAnimation()
      }
      it.clearAnimation()
    }

    // The lazily created views stay in their lazies; only their attachment to this layer is
    // dropped.
    removeAllViews()
    animatedViews = null
  }

  fun styleView(
    view: View,
    shouldCombineLayer: Boolean,
  ) {

    // Padding comes from the text size. 28 px text gives 9 px vertical and 14 px horizontal
    // padding for CAPSULE, FILLED and STICKER. Other styles leave the view untouched.
    when (peltedorLayer.viewStyle) {
      TextViewStyle.CAPSULE -> {
        val verticalPadding = (this.textSize / 3).toInt()
        val horizontalPadding = (this.textSize / 2).toInt()
        view.setPadding(
          horizontalPadding,
          verticalPadding,
          horizontalPadding,
          verticalPadding
        )
        view.setBackgroundColor(this.peltedorLayer.backgroundColor.color)
      }

      TextViewStyle.FILLED -> {
        val verticalPadding = (this.textSize / 3).toInt()
        val horizontalPadding = (this.textSize / 2).toInt()
        // FILLED rounds its background with a third of cornerRadius and STICKER with half, after
        // integer division, so a cornerRadius of 20 gives 6.0 and 10.0.
        val drawable = BackgroundFactory.createBackground(
          owner = this,
          backgroundColor = this.peltedorLayer.backgroundColor.color,
          cornerRadius = (this.cornerRadius / 3).toFloat(),
        )
        view.setPadding(
          horizontalPadding,
          verticalPadding,
          horizontalPadding,
          verticalPadding
        )
        view.background = drawable
      }

      TextViewStyle.STICKER -> {
        val verticalPadding = (this.textSize / 3).toInt()
        val horizontalPadding = (this.textSize / 2).toInt()
        val drawable = BackgroundFactory.createBackground(
          owner = this,
          backgroundColor = this.peltedorLayer.backgroundColor.color,
          cornerRadius = (this.cornerRadius / 2).toFloat(),
        )
        view.setPadding(
          horizontalPadding,
          verticalPadding,
          horizontalPadding,
          verticalPadding
        )
        view.background = drawable
      }

      TextViewStyle.SHADOWED -> {
        val hp = (this.textSize / 3).toInt()

        // The cast requires the view to sit in a FrameLayout with FrameLayout.LayoutParams, which
        // applySafeFrame sets up before it calls styleView. The margins shift the text down and
        // right by textSize / 8.
        val shadowParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
          leftMargin = this@TextLayerView.margin
          topMargin = this@TextLayerView.margin
        }

        view.layoutParams = shadowParams
        view.setPadding(hp, hp, hp, hp)

        (this.backgroundView.value as View).setBackgroundColor(this.peltedorLayer.textColor.color)
        view.setBackgroundColor(this.peltedorLayer.backgroundColor.color)

        // Only the first call for a Box target adds the shadow; once it has a parent, later calls
        // only restyle. Measuring with AT_MOST specs gives the text's content size, which then
        // sizes the shadow. From applySafeFrame, the view and textView are the same object.
        if (shouldCombineLayer && (this.backgroundView.value as View).parent == null) {
          view.measure(
            MeasureSpec.makeMeasureSpec(
              this.width,
              MeasureSpec.AT_MOST
            ),
            MeasureSpec.makeMeasureSpec(
              this.height,
              MeasureSpec.AT_MOST
            )
          )

          (this.container.value as FrameLayout).moveViewWithParams(
            this.backgroundView.value as View,
            FrameLayout.LayoutParams(
              this.textView.measuredWidth,
              this.textView.measuredHeight
            ).apply {
              gravity = Gravity.TOP or Gravity.LEFT
            })

          // Raising the text keeps it drawn above the shadow just added to the same container.
          view.bringToFront()
        }
      }

      else -> {}
    }
  }

  /** What runs once the layer's font is applied: the layer has loaded. */
  fun action(): () -> Any? = onLayerLoad

  /**
   * Does nothing when the content is not a TextLayer, leaving peltedorLayer and cartContext
   * unchanged.
   */
  fun bindLayer(cartContext: CartContext) {
    (cartContext.content as? TextLayer ?: return).also { layer ->
      this.peltedorLayer = layer
      this.cartContext = cartContext
    }

    textView.text = peltedorLayer.text
    rotation = cartContext.rotation

    val font = this.peltedorLayer.font
    // The configured interactive typeface replaces the layer font when the layer has no font or
    // uses the Inter family. A layer with no font and no configured typeface falls back to
    // FontSpec().
    val key = if (
      (font == null || font.family == "Inter") &&
      config.story._interactiveTypeface != null
    ) {
      FontSpec(
        typeface = config.story._interactiveTypeface
      )
    } else {
      this.peltedorLayer.font
    }

    val styledTextView = textView
    val fontSpec = key ?: FontSpec()
    // The load goes through the text view's font cache. Its callback, SwitchLambda(22, ...),
    // carries both the text view and a task bound to this layer.
    val onFontLoaded =
      LazyTaskDispatcher(this, 25)
    (styledTextView.fontCache.value as FontCacheHolder).load(
      fontSpec,
      SwitchLambda(22, styledTextView, onFontLoaded)
    )
  }

  /** The text view the animation's pieces copy their style from. */
  fun textView(): StyledTextView = textView

  /** The layer's text style and entry animation, which its text animation is built from. */
  fun layerData() = TextAnimationData(
    TextStyle(peltedorLayer.horizontalIndex, TextStyle.Color(peltedorLayer.textColor.color), peltedorLayer.decoration),
    cartContext.animation
  )

  /** The text size (px) the animation's pieces take. */
  val fontSize: Float
    get() = textSize

  /** The letter spacing (px) the animation's pieces take. */
  val bias: Int
    get() = cornerRadius

  /** The views the text animation made. */
  var views: ArrayList<View>?
    get() = animatedViews as ArrayList<View>?
    set(value) {
      animatedViews = value
    }

  /** The frame the text animation's lines go in. */
  val animationContainer: Lazy<Any?>
    get() = container

  /** Shows the animation's content, in place of the text when hideText. */
  fun attachContent(content: View, hideText: Boolean) {
    if (hideText) textView.visibility = View.INVISIBLE
    content.visibility = View.VISIBLE
  }
}
