/*
 * A step of the cart panel run through its transition; kind 1 shows the message row.
 */
package app.cart.ui

import android.view.View

class CheckoutAction(private val view: ProductCartView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> view.buttonContainer.visibility = View.VISIBLE
        }
    }
}
