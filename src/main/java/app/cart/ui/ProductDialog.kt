/*
 * Shows a bottom-anchored dialog whose layout is built in code: a rounded grey card holding an
 * icon and a localized title, with a pill-shaped black button below it. Every size derives from
 * the screen width, so the dialog scales with the device. The outer container and the card are
 * lazy fields because dismiss needs them again, while the icon, title and button are lazy locals
 * that init forces at once. Dismiss runs the caller's callback and then empties both layouts.
 */
package app.cart.ui

import com.google.android.material.bottomsheet.BottomSheetDialog as BaseSheetDialog
import app.amani.helpers.BackgroundFactory
import app.amani.helpers.TextStyleUtils
import app.locale.LocaleManager
import app.display.ScreenMetrics
import app.story.ui.ViewFactory
import androidx.appcompat.widget.AppCompatButton as StyledButton

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.fentavio.peltedor.config.STRConfig

// Dialog placed at the bottom with an icon, a localized message and an action button.
class ProductDialog(
    context: Context,
    config: STRConfig,
    name: String?,
    private val onDismiss: () -> Unit,
    localizationManager: LocaleManager
) : BaseSheetDialog(context, 2131951987) {
    /**
     * Both lazies are read repeatedly, and lazy returns the same LinearLayout on each read.
     */
    private val container: Lazy<Any> = lazy(ViewFactory(context, 21))
    private val contentLayout: Lazy<Any> = lazy(ViewFactory(context, 22))

    init {
        // These are forced immediately below, when they are added to the layouts.
        val iconView = lazy(ViewFactory(context, 23))
        val titleView = lazy(ViewFactory(context, 24))
        // Kind 1 builds the StyledButton and binds its click to this dialog.
        val actionButton = lazy(ViewBuilderAction(1, context, this))
        // For a 1080 px wide screen: card height 419, side margin 48 and vertical margin 75.
        val sheetHeight = (ScreenMetrics.screenBounds().width() * 0.388).toInt()
        val horizontalMargin = (ScreenMetrics.screenBounds().width() * 0.0445).toInt()
        val verticalMargin = (ScreenMetrics.screenBounds().width() * 0.07).toInt()
        val sheetHeightValue = sheetHeight.toDouble()
        // From a card height of 419: corner radius 41.9, icon size 117 and title height 56.565.
        val cornerRadius = (sheetHeightValue * 0.1).toFloat()
        val iconSize = (sheetHeightValue * 0.28).toInt()
        val titleHeight = sheetHeightValue * 0.135
        val buttonBottomMargin = (ScreenMetrics.screenBounds().width() * 0.07).toInt()
        val screenWidth = ScreenMetrics.screenBounds().width()
        // A 117 px icon gets a top margin of 35.
        val iconTopMargin = (iconSize * 0.3).toInt()
        // toInt truncates: 1080 × 0.11388888888 is just under 123, so the button is 122 px tall,
        // with a top margin of 29 and a stroke width of 2.
        val buttonHeight = (ScreenMetrics.screenBounds().width() * 0.11388888888).toInt()
        val buttonTopMargin = (ScreenMetrics.screenBounds().width() * 0.027265).toInt()
        val buttonHeightValue = buttonHeight.toDouble()
        val buttonHorizontalMargin = (screenWidth * 0.0445).toInt()
        val buttonStrokeWidth = (buttonHeightValue * 0.024).toInt()

        // Layout params are created through their (width, height) constructor.
        val contentParams =
            LinearLayout.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(
                -1, sheetHeight
            ) as LinearLayout.LayoutParams
        // In the 1080 case the card fills the width minus 48 on each side, with 75 above and
        // below.
        contentParams.topMargin = verticalMargin
        contentParams.bottomMargin = verticalMargin
        contentParams.leftMargin = horizontalMargin
        contentParams.rightMargin = horizontalMargin
        (this.container.value as LinearLayout).addView(this.contentLayout.value as LinearLayout, contentParams)
        val buttonParams =
            LinearLayout.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(
                -1, buttonHeight
            ) as LinearLayout.LayoutParams
        buttonParams.bottomMargin = buttonBottomMargin
        buttonParams.topMargin = buttonTopMargin
        buttonParams.rightMargin = buttonHorizontalMargin
        buttonParams.leftMargin = buttonHorizontalMargin
        (this.container.value as LinearLayout).addView(actionButton.value as StyledButton, buttonParams)
        val iconParams =
            LinearLayout.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(
                iconSize, iconSize
            ) as LinearLayout.LayoutParams
        iconParams.topMargin = iconTopMargin
        (this.contentLayout.value as LinearLayout).addView(iconView.value as AppCompatImageView, iconParams)
        val titleParams =
            LinearLayout.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(
                -1, -2
            ) as LinearLayout.LayoutParams
        // Weight 1 lets the title take the card's remaining space; its side margins are double the
        // card's side margin, 96 in the 1080 case.
        titleParams.weight = 1.0f
        titleParams.rightMargin = (horizontalMargin * 2)
        titleParams.leftMargin = (horizontalMargin * 2)
        (this.contentLayout.value as LinearLayout).addView(titleView.value as AppCompatTextView, titleParams)
        val content = this.contentLayout.value as LinearLayout
        // Fill and stroke are the same grey with stroke width 0, so the card shows no visible
        // border.
        content.background = BackgroundFactory.roundedBackground(
            content,
            Color.parseColor("#F5F5F5"),
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            Color.parseColor("#F5F5F5"),
            0
        )
        val title = titleView.value as AppCompatTextView

        title.text = localizationManager.getString(2131886516)
        title.typeface = config.story.interactiveTypeface
        // In the 1080 case the line height is 56 and the text size 48.08 px; unit 0 means pixels.
        TextStyleUtils.setLineHeight(title, titleHeight.toInt())
        title.setTextSize(0, (titleHeight * 0.85).toFloat())
        val button = actionButton.value as StyledButton
        button.text = name
        // The text size is 122 × 0.414 × 0.85 ≈ 42.9 px.
        button.setTextSize(0, (buttonHeightValue * 0.414 * 0.85).toFloat())
        button.typeface = config.story.interactiveTypeface
        // Integer halving turns 122 into a radius of 61, giving fully rounded ends.
        val buttonRadius = (buttonHeight / 2).toFloat()
        button.background = BackgroundFactory.roundedBackground(
            button,
            -16777216,
            buttonRadius,
            buttonRadius,
            buttonRadius,
            buttonRadius,
            Color.parseColor("#E0E0E0"),
            buttonStrokeWidth
        )

        val sheetParams =
            LinearLayout.LayoutParams::class.java.getConstructor(Integer.TYPE, Integer.TYPE).newInstance(-1, -2) as LinearLayout.LayoutParams
        // 80 is Gravity.BOTTOM, anchoring the container to the bottom of the window.
        sheetParams.gravity = 80

        setContentView(this.container.value as LinearLayout, sheetParams)
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the dialog is dismissed and before the views are removed;
        // clearing both layouts detaches every child view.
        onDismiss.invoke()
        (this.contentLayout.value as LinearLayout).removeAllViews()
        (this.container.value as LinearLayout).removeAllViews()
    }
}
