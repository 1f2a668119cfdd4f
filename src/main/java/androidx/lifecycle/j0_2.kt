/*
 * An owner of a view model store (lifecycle's ViewModelStoreOwner), as the lazy dispatcher names it.
 */
package androidx.lifecycle

typealias j0_2 = ViewModelStoreOwner
