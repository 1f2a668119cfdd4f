/*
 * Makes the saved state handles' view model (Z_2).
 */
package androidx.lifecycle

class W_2 : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = Z_2() as T
}
