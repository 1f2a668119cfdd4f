/*
 * Reveals the poll result after the layer animation ends. For each option view, it rebuilds the
 * accessibility text and gives the backdrop a translucent white gradient. Unselected options only
 * fade their backdrop in. The selected option gets a border colour for right or wrong in its
 * overlay and footer. Every option then fades its hidden child out and its overlay and footer in
 * over the same duration.
 */
package app.animation

import app.core.ColorAlphaUtil
import app.amani.helpers.ViewHelpers
import app.theme.ColorPalette
import android.animation.Animator
import android.graphics.Color
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * When the layer animation ends, reveals every option's result and colours the selected answer.
 */
class LayerAnimatorListener(
    private val target: StoryPlayerLayout,
    private val duration: Long,
    private val owner: PollLayerView,
    private val gradientRadius: Float,
    private val selectedIndex: Int?,
    private val iconSize: Float
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator?) {}
    override fun onAnimationEnd(animator: Animator?) {
        val animator: ViewPropertyAnimator = target.getProgressIndicator().animate()
        // The progress indicator fades out and its scale returns to 1, using the same duration as
        // the option fades.
        animator.setDuration(duration).alpha(0f).scaleY(1f).scaleX(1f)
        owner.optionViews.forEachIndexed { index, optionView ->
            val optionLayout = optionView as StoryPlayerLayout
            val overlay = optionLayout.signalSourceView

            // optionLabelIds is read with the same index as optionViews, so it needs at least as
            // many entries. Missing option or alt texts fall back to blanks.
            val label = owner.localizer.getString(owner.optionLabelIds[index])
            val description = owner.localizer.getString(
                2131886489,
                owner.peltedorLayer.optionTextList?.get(index) ?: "",
                owner.peltedorLayer.altTextList?.get(index) ?: ""
            )
            optionLayout.secondaryView.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription = owner.localizer.getString(
                    if (optionLayout.isExpanded) 2131886500 else 2131886499,
                    label,
                    description
                )
            }

            optionLayout.backdropView.setImageDrawable(
                owner.createGradientDrawable(
                    radiusPx = gradientRadius,
                    gradientColors = intArrayOf(
                        ColorAlphaUtil.withAlpha(0.2f, Color.WHITE)
                    ),
                    alpha = 1.0f
                )
            )

            // Both sizes scale from the layer width. For a 1000 px layer, cellWidth is 481 and
            // optionHeight is about 99.1, so the footer background gets about 49.5 and 9.3.
            val cellWidth = (owner.layerWidth * 0.481269f).toInt()
            val optionHeight = cellWidth * 0.206f

            // With a null selectedIndex, every option takes this branch and only its backdrop
            // fades in.
            if (selectedIndex == null || index != selectedIndex) {
                optionLayout.backdropView.animate().setDuration(duration).alpha(1.0f)
            } else {
                // The selected option gets the correct-border colour only when quizAnswer is
                // non-null and equals its index. Otherwise it gets the wrong-border colour.
                // Palette defaults apply when the layer sets none.
                val correctIndex = owner.peltedorLayer.quizAnswer
                val hasCorrect = correctIndex != null

                val borderPaintColor = if (!hasCorrect || index != correctIndex) {
                    (owner.peltedorLayer.wrongOptionBorderColor ?: ColorPalette.COLOR_FF4D50.getColor()).color
                } else {
                    (owner.peltedorLayer.correctOptionBorderColor ?: ColorPalette.COLOR_51C41A.getColor()).color
                }

                val fillPaint = owner.createRoundedBackground(
                    ScreenEdge.ALL,
                    gradientRadius,
                    iconSize,
                    0,
                    borderPaintColor,
                    owner.context
                )

                overlay.setImageDrawable(fillPaint)
                val borderStroke = optionHeight * 0.5f

                optionLayout.footerView.background = owner.createRoundedBackground(
                    ScreenEdge.ALL,
                    borderStroke,
                    cellWidth * 0.01936f,
                    -1,
                    borderPaintColor,
                    owner.context
                )
            }

            optionLayout.hiddenChild.animate().setDuration(duration).alpha(0f)
            overlay.animate().setDuration(duration).alpha(1f)
            optionLayout.footerView.animate().setDuration(duration).alpha(1f)

            // Accessibility focus moves only when hasSelection is true and this option is the
            // selected one.
            if (owner.hasSelection && selectedIndex != null && index == selectedIndex) {
                ViewHelpers.focusAccessibility(optionLayout.secondaryView)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator?) {}
    override fun onAnimationStart(animator: Animator?) {}
}
