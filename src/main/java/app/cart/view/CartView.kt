/*
 * The cart badge as its count observer names it (PropertyObserver kind 14): the container shown
 * for a positive count, and the two texts that roll from the old count to the new one.
 */
package app.cart.view

import android.view.View
import android.widget.TextView

interface CartView {
    val container: Lazy<View>

    fun primaryText(): TextView

    fun secondaryText(): TextView

    companion object {
        // The old count slides up and out while the new one slides in from below; the primary
        // text then holds the new count again.
        fun animateCount(view: CartView, oldCount: Int, newCount: Int) {
            val primary = view.primaryText()
            val secondary = view.secondaryText()
            val height = primary.height.toFloat()
            primary.text = "$oldCount"
            secondary.text = "$newCount"
            secondary.translationY = height
            secondary.animate().translationY(0f).setDuration(200L).start()
            primary.animate().translationY(-height).setDuration(200L).withEndAction {
                primary.text = "$newCount"
                primary.translationY = 0f
                secondary.translationY = height
            }.start()
        }
    }
}
