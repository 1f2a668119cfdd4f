/*
 * A view model (lifecycle's ViewModel) whose clearing step is b: it runs when the model's store is
 * cleared.
 */
package androidx.lifecycle

abstract class c0_2 : ViewModel() {
    open fun b() {}

    override fun onCleared() = b()
}
