/*
 * Animator listener with two modes, chosen by which constructor is used: one rewires a
 * ButtonHolder's navigation buttons and background for the current NavigationMode, and the other
 * recolours a GradientDrawable and sets its border from a SpacingItem. Each constructor fills
 * target, source and value with different types. onAnimationStart casts them back by variant, so
 * those fields must stay consistent with that number.
 */
package app.animation

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import app.theme.ColorPalette
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class VariantAnimatorListener : Animator.AnimatorListener {

    /**
     * In mode 0 this is divided by ten for the layer background; in mode 1 it is the drawable's
     * fill colour.
     */
    private val value: Int

    // 0: navigation buttons of a ButtonHolder, 1: colour and border of a drawable
    private val variant: Int
    /**
     * Either a ButtonHolder or a nullable GradientDrawable, read only through casts that match
     * variant.
     */
    private val target: Any?
    private val source: Any?

    constructor(backgroundView: GradientDrawable?, value: Int, styleConfig: SpacingItem) {
        target = backgroundView
        this.value = value
        variant = 1
        source = styleConfig
    }

    constructor(
        parent: ButtonHolder,
        navigationModeHolder: Ref.ObjectRef<*>,
        startColor: Int
    ) {
        target = parent
        value = startColor
        variant = 0
        source = navigationModeHolder
    }

    private fun onFirstStep(animation: Animator?) {}

    private fun onSecondStep(animation: Animator?) {}

    private fun onThirdStep(animation: Animator?) {}

    private fun onFourthStep(animation: Animator?) {}

    private fun onFifthStep(animation: Animator?) {}

    private fun onSixthStep(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {
        when (variant) {
            0 -> {
                target as ButtonHolder
                target.leftButton.setOnClickListener(ClickAction.ACTION_DISMISS)
                target.rightButton.setOnClickListener(ClickAction.ACTION_RETRY)
                // The mode is read when the animation starts, not at construction, so changes made
                // to the shared holder before then take effect.
                val mode = (source as Ref.ObjectRef<*>).element as NavigationMode
                when (mode) {
                    NavigationMode.ALL_LEFT, NavigationMode.ALL_RIGHT -> {
                        target.backgroundView.background = target.layerBackground(
                            TapRegion.ALL,
                            (value.toFloat() / 10),
                            target.peltedorLayer.backgroundColor().color
                        )
                    }

                    NavigationMode.BOTH -> {
                        // Text rating insets the left button from its left edge and the right
                        // button from its right edge, together with a left-only tap region.
                        target.leftButton.setPadding(target.padding, 0, 0, 0)
                        target.rightButton.setPadding(0, 0, target.padding, 0)
                        target.backgroundView.background = target.layerBackground(
                            TapRegion.ONLY_LEFT,
                            (value.toFloat() / 10),
                            target.peltedorLayer.backgroundColor().color
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                (target as GradientDrawable?)?.setColor(value)
                // The stroke is set only when a drawable exists; the fill call above is also
                // skipped on null.
                if (target != null) {
                    (source as SpacingItem).apply {
                        val stroke = borderWidth
                        // Any positive border width rounds up to a stroke of at least one pixel,
                        // and zero gives zero.
                        val border = ceil((stroke * 0.017857144f)).toInt()
                        val styleConfig = peltedorLayer
                        (target as GradientDrawable?)?.setStroke(
                            border,
                            (styleConfig.color ?: (if (styleConfig.theme() == "Dark") {
                                ColorPalette.COLOR_424242
                            } else {
                                ColorPalette.COLOR_E0E0E0
                            }).toColorWrapper()).color
                        )
                    }
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator?) {/* no-op */
    }

    override fun onAnimationCancel(animation: Animator?) {/* no-op */
    }

    override fun onAnimationRepeat(animation: Animator?) {/* no-op */
    }
}
