/*
 * Animator listener that, when its animation starts, lays out a ButtonHolder's buttons and texts
 * for the NavigationMode found in a shared holder. BOTH shows both buttons with the first and
 * second texts. ALL_LEFT keeps only the left button and widens it, and ALL_RIGHT keeps only the
 * right button and extends it leftward. Other modes leave the views as they are.
 */
package app.animation

import android.animation.Animator
import android.view.Gravity
import android.view.View
import kotlin.jvm.internal.Ref

class TextSwitchListener(
    private val navigationModeHolder: Ref.ObjectRef<*>,
    private val layers: ButtonHolder,
    private val texts: Pair<*, *>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        val texts = texts
        val layers = layers
        when (navigationModeHolder.element as NavigationMode) {
            NavigationMode.BOTH -> {
                layers.leftButton.gravity = Gravity.LEFT or Gravity.CENTER
                // The pair's first value labels the left button, and its second value labels the
                // right.
                layers.leftButton.text = texts.first as CharSequence?
                layers.rightButton.gravity = Gravity.RIGHT or Gravity.CENTER
                layers.rightButton.text = texts.second as CharSequence?
            }

            NavigationMode.ALL_LEFT -> {
                layers.backgroundView.visibility = View.INVISIBLE
                layers.rightButton.visibility = View.INVISIBLE
                layers.leftButton.gravity = Gravity.LEFT
                layers.leftButton.gravity = Gravity.CENTER
                // The right edge moves out by half a button width rounded up, so width 101 adds
                // 101 - 50 = 51 pixels.
                layers.leftButton.setRight(
                    layers.leftButton.right + layers.buttonWidth - layers.buttonWidth / 2
                )
                layers.leftButton.text = texts.first as CharSequence?
            }

            NavigationMode.ALL_RIGHT -> {
                layers.backgroundView.visibility = View.INVISIBLE
                layers.leftButton.visibility = View.INVISIBLE
                // The left edge moves in by half a width rounded down, so width 101 shifts it 50
                // pixels.
                layers.rightButton.left = layers.rightButton.left - layers.buttonWidth / 2
                layers.rightButton.gravity = Gravity.LEFT
                layers.rightButton.gravity = Gravity.CENTER
                layers.rightButton.text = texts.second as CharSequence?
            }

            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator?) {/* no-op */
    }

    override fun onAnimationCancel(animation: Animator?) {/* no-op */
    }

    override fun onAnimationRepeat(animation: Animator?) {/* no-op */
    }
}
