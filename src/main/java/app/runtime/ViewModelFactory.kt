/*
 * A view model factory that hands each request to its adapter.
 */
package app.runtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.filesystem.SpanAdapter

class ViewModelFactory(private val adapter: SpanAdapter) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = adapter.create(modelClass) as T
}
