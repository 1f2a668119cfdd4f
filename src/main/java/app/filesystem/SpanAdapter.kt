/*
 * Makes the view models of one kind of screen.
 */
package app.filesystem

import androidx.lifecycle.ViewModel

fun interface SpanAdapter {
    fun create(modelClass: Class<out ViewModel>): ViewModel
}
