/*
 * A view-model factory (lifecycle's ViewModelProvider.Factory) whose a makes the model for a class.
 */
package androidx.lifecycle

interface f0_2 : ViewModelProvider.Factory {
    fun a(aClass: Class<*>): c0_2

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass) as T
}
