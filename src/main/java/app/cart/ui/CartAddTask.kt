/*
 * Names a preferences file of a context.
 */
package app.cart.ui

import android.content.Context

class CartAddTask(val context: Context, val settings: String)
