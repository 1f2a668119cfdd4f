/*
 * Animator listener that, when its animation starts, gives a ButtonHolder's background view a
 * layer background for one tap region, left or right, filled with the layer's background colour.
 */
package app.animation

import android.animation.Animator

class StoryLayerBackgroundListener(
    private val layer: ButtonHolder,
    private val rightSide: Boolean,
    private val radius: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // The radius is scaled down by ten as a float, so 25 becomes 2.5f.
        layer.backgroundView.background =
            layer.layerBackground(
                if (rightSide) TapRegion.ONLY_RIGHT else TapRegion.ONLY_LEFT,
                (radius.toFloat() / 10),
                layer.peltedorLayer.backgroundColor().color
            )
    }

    override fun onAnimationEnd(animation: Animator) {
        /* no-op */
    }

    override fun onAnimationCancel(animation: Animator) {
        /* no-op */
    }

    override fun onAnimationRepeat(animation: Animator) {
        /* no-op */
    }
}
