/*
 * A set of values whose providers come in before the values are wanted: pendingProviders queues
 * them until values is made, after which each provider's value is added at once.
 */
package components

import com.google.firebase.inject.Provider

class LazyValueSet {
    val pendingProviders: MutableSet<Provider<Any?>> = LinkedHashSet()

    @Volatile
    var values: MutableSet<Any?>? = null
}
