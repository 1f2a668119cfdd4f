/*
 * Builds a bottom-sheet overlay with a grey rounded box holding a success icon and message, a
 * rounded go-to-cart row and a back button, all sized as fractions of the screen. The views come
 * from lazy holders, most backed by LayerViewFactory, which reads layer for colours, icons and
 * visibility. init inflates the base layout, configures the behavior, adds the views to their
 * parents in a fixed order, then fills in text, typefaces, sizes and backgrounds. Taps on the
 * backdrop, the row or the back button go through SheetCloseClickListener. Leaving the window
 * strips the two containers' children.
 */
package app.interactive

import androidx.appcompat.widget.AppCompatButton as StyledButton

import app.amani.helpers.BackgroundFactory
import app.amani.helpers.TextStyleUtils
import app.helpers.createSynchronizedLazy

import app.core.ColorAlphaUtil
import app.core.TextViewCompatUtil

import app.cart.ui.SheetBehaviorCallback

import app.dorralix.PeltedorDorraLixItem as DorraLixItem

import app.display.ScreenMetrics

import com.fentavio.peltedor.config.STRConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.BottomSheetBinding as r_2

import app.functions.Callback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The only constructor takes extra arguments and lacks the (Context, AttributeSet) form that XML
 * inflation needs, so the lint check is suppressed and the view can only be created in code.
 */
@SuppressLint("ViewConstructor")
internal class InteractiveLayerSheet(
    context: Context,
    config: STRConfig,
    val layer: DorraLixItem,
    val onPrimaryAction: Callback,
    val onGoToCart: Callback
) : FrameLayout(context) {

    /**
     * SheetCloseClickListener writes this just before it calls B(5). WithGoToCart comes only from
     * the cart row; Default comes from the backdrop and the back button.
     */
    var state = SheetState.Default
    /**
     * Nullable in type, but init always assigns it, and the listeners still call it through ?.
     */
    val behavior: BottomSheetBehavior<FrameLayout>?
    private val contentContainer = createSynchronizedLazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
    }
    private val footerContainer = createSynchronizedLazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
    }
    /**
     * The factory receives this while the sheet is still being constructed. This works because it
     * only reads layer, a constructor property that is already set, when the holder is first read
     * inside init.
     */
    private val successIconLazy = createSynchronizedLazy(LayerViewFactory(context, this, 4))
    private val messageLazy = createSynchronizedLazy {
        AppCompatTextView(context).apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            includeFontPadding = false
            setHorizontallyScrolling(false)
            ellipsize = TextUtils.TruncateAt.END
            TextViewCompatUtil.disableHyphenation(this)
        }
    }
    /**
     * The row and the back button get their close listeners from the factory itself. Only the
     * backdrop listener is attached here in init.
     */
    private val rowLazy = createSynchronizedLazy(LayerViewFactory(context, this, 0))
    private val cartTextLazy = createSynchronizedLazy(LayerViewFactory(context, this, 2))
    private val cartIconLazy = createSynchronizedLazy(LayerViewFactory(context, this, 1))
    private val backButtonLazy = createSynchronizedLazy(LayerViewFactory(context, this, 3))

    /**
     * Each .value read must return the same view every time, because views are first added to
     * their parents and later styled through fresh .value reads.
     */
    init {
        val inflatedBinding = r_2.y(LayoutInflater.from(context))
        val sheetContainer = inflatedBinding.c as FrameLayout
        val sheetBehavior = BottomSheetBehavior.from(sheetContainer)
        // With a screen 2400 px high, 2400 * 0.9 = 2160 is the peek height.
        sheetBehavior.peekHeight = (ScreenMetrics.screenRect().height() * 0.9).toInt()
        sheetBehavior.isHideable = true
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.addBottomSheetCallback(SheetBehaviorCallback(sheetBehavior, this, 1))
        behavior = sheetBehavior
        // Every size derives from the screen width and is truncated by toInt. For a width of 1080
        // px: btnHeight = 419, cornerRadius = 41.9, iconSize = 117, iconCornerRadius = 56.565,
        // marginSide = 48 and marginVertical = 75.
        val btnHeight = (ScreenMetrics.screenRect().width() * 0.388).toInt()
        val marginSide = (ScreenMetrics.screenRect().width() * 0.0445).toInt()
        val marginVertical = (ScreenMetrics.screenRect().width() * 0.07).toInt()
        val cornerRadius = (btnHeight * 0.1).toFloat()
        val sheetCornerRadius = (ScreenMetrics.screenRect().width() * 0.033).toFloat()
        val iconSize = (btnHeight * 0.28).toInt()
        val iconCornerRadius = btnHeight * 0.135
        val messageMargin = (ScreenMetrics.screenRect().width() * 0.0445).toInt()
        val smallMargin = (ScreenMetrics.screenRect().width() * 0.0445).toInt()
        // Despite its name, this value is the height of the cart row and the back button. 1080 *
        // 0.11388888888 is just under 123, so toInt gives 122, and three values derive from it:
        // 0.024 gives 2, 0.2 gives 24 and 0.4 gives 48.
        val iconTopMargin = (ScreenMetrics.screenRect().width() * 0.11388888888).toInt()
        // iconSmallSize (29 at 1080 px) and iconSmallCorner (75) end up as the back button's top
        // and bottom margins.
        val iconSmallSize = (ScreenMetrics.screenRect().width() * 0.027265).toInt()
        val iconSmallCorner = (ScreenMetrics.screenRect().width() * 0.07).toInt()
        val iconMiniCorner = (iconSize * 0.3).toInt()
        val iconActionSize = (iconTopMargin * 0.024).toInt()
        val iconActionCorner = (iconTopMargin * 0.2).toInt()
        val iconInnerSize = (iconTopMargin * 0.4).toInt()

        // Two corner arguments get sheetCornerRadius (35.64 at 1080 px) and two get 0f, so only
        // one side of the sheet container is rounded.
        sheetContainer.background = BackgroundFactory.roundedBackground(this, Color.WHITE, sheetCornerRadius, sheetCornerRadius, 0f, 0f, null, 0)

        // This RelativeLayout fills the FrameLayout and later receives the kind 0 close listener,
        // so tapping it resets state to Default.
        addView(inflatedBinding.b as RelativeLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The addView order below stacks contentContainer as footer box, then cart row, then back
        // button.
        sheetContainer.addView(contentContainer.value as LinearLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        (contentContainer.value as LinearLayout).addView(footerContainer.value as LinearLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, btnHeight).apply {
            // The footer box is fixed at btnHeight, 419 px at 1080 width, with 75 px above and
            // below and 48 px at each side.
            topMargin = marginVertical
            bottomMargin = marginVertical
            leftMargin = marginSide
            rightMargin = marginSide
        })
        (contentContainer.value as LinearLayout).addView(rowLazy.value as LinearLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconTopMargin).apply {
            leftMargin = smallMargin
            rightMargin = smallMargin
        })
        (rowLazy.value as LinearLayout).addView(cartIconLazy.value as AppCompatImageView, FrameLayout.LayoutParams(iconInnerSize, iconInnerSize).apply {
            // iconActionCorner serves as the gap between the cart icon and its text, 24 px at 1080
            // width.
            marginEnd = iconActionCorner
        })
        (rowLazy.value as LinearLayout).addView(cartTextLazy.value as AppCompatTextView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (contentContainer.value as LinearLayout).addView(backButtonLazy.value as StyledButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconTopMargin).apply {
            // The back button sits 29 px below the row and leaves 75 px beneath it at 1080 width.
            topMargin = iconSmallSize
            bottomMargin = iconSmallCorner
            leftMargin = smallMargin
            rightMargin = smallMargin
        })
        (footerContainer.value as LinearLayout).addView(successIconLazy.value as AppCompatImageView, FrameLayout.LayoutParams(iconSize, iconSize).apply {
            topMargin = iconMiniCorner
        })
        (footerContainer.value as LinearLayout).addView(messageLazy.value as AppCompatTextView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Weight 1 lets the message take the footer height left over after the icon and its
            // top margin. The side margins are doubled, giving 96 px at 1080 width.
            weight = 1f
            rightMargin = messageMargin * 2
            leftMargin = messageMargin * 2
        })

        (footerContainer.value as LinearLayout).background = BackgroundFactory.roundedBackground(
            footerContainer.value as LinearLayout,
            Color.parseColor("#F5F5F5"),
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            Color.parseColor("#F5F5F5"),
            0
        )

        (messageLazy.value as AppCompatTextView).text = layer.successMessage
        (messageLazy.value as AppCompatTextView).typeface = config.story.interactiveTypeface
        // Line height and text size both come from iconCornerRadius. At 1080 width that gives a 56
        // px line height and 48.08 px text, so the text is 85% of the line.
        TextStyleUtils.setLineHeight(messageLazy.value as AppCompatTextView, iconCornerRadius.toInt())
        (messageLazy.value as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, (iconCornerRadius * 0.85).toFloat())
        (rowLazy.value as LinearLayout).background = BackgroundFactory.roundedBackground(
            rowLazy.value as LinearLayout,
            layer.successCartButtonBgColor.color,
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            ColorAlphaUtil.withAlpha(0.1f, layer.successCartButtonTextColor.color),
            iconActionSize
        )

        (cartTextLazy.value as AppCompatTextView).foreground = null
        (cartTextLazy.value as AppCompatTextView).text = layer.successButtonCartText
        (cartTextLazy.value as AppCompatTextView).typeface = config.story.interactiveTypeface
        (cartTextLazy.value as AppCompatTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, (0.414 * iconTopMargin * 0.85).toFloat())
        (backButtonLazy.value as StyledButton).text = layer.successButtonBackText
        (backButtonLazy.value as StyledButton).typeface = config.story.interactiveTypeface
        (backButtonLazy.value as StyledButton).setTextSize(TypedValue.COMPLEX_UNIT_PX, (0.414 * iconTopMargin * 0.85).toFloat())
        (backButtonLazy.value as StyledButton).background = BackgroundFactory.roundedBackground(
            backButtonLazy.value as StyledButton,
            layer.successBackButtonBgColor.color,
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            (iconTopMargin / 2).toFloat(),
            ColorAlphaUtil.withAlpha(0.1f, layer.successBackButtonTextColor.color),
            iconActionSize
        )
        (inflatedBinding.b as RelativeLayout).setOnClickListener(SheetCloseClickListener(this, 0))
    }

    /**
     * Removing the children of both containers detaches the icon, message, row and back button.
     * Nothing in this class adds them again afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (footerContainer.value as LinearLayout).removeAllViews()
        (contentContainer.value as LinearLayout).removeAllViews()
    }
}
