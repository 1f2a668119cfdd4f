/*
 * A view with a button whose state is observed (PropertyObserver kind 17): what a tap on the button
 * does, the button, its icon, the animator that runs while it waits, and its ready look.
 */
package app.cart.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView

interface ButtonPresenter {
    val onButtonClick: () -> Unit

    val iconView: Lazy<ImageView>

    val animator: Animator?

    fun button(): View

    fun showDefault()
}
