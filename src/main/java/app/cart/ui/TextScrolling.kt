/*
 * Whether a text view scrolls its text horizontally (one long line) instead of wrapping it.
 */
package app.cart.ui

import android.widget.TextView

var TextView.isHorizontallyScrolling: Boolean
    get() = isHorizontallyScrollable
    set(value) = setHorizontallyScrolling(value)
