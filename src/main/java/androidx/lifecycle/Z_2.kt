/*
 * The view model that keeps a store's saved state handles, by key.
 */
package androidx.lifecycle

class Z_2 : ViewModel() {
    val handles = LinkedHashMap<String, SavedStateHandle>()
}
