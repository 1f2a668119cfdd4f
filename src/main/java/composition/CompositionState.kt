/*
 * A composition's observations: which scopes read each instance, so that a change of the
 * instance invalidates them. A scope that no longer reads an instance is removed from it.
 */
package composition

class CompositionState {
    val observations = Observations()

    class Observations {
        private val scopes = HashMap<Any?, MutableSet<ScopeTracker>>()

        fun remove(instance: Any?, scope: ScopeTracker): Boolean {
            val readers = scopes[instance] ?: return false
            val removed = readers.remove(scope)
            if (readers.isEmpty()) scopes.remove(instance)
            return removed
        }
    }
}
