/*
 * A recompose scope: the token of the pass that last ran it and the instances it read (with the
 * token each was recorded under), which are pruned once the pass is over.
 */
package composition

import collection.TokenMap

class ScopeTracker {
    var currentToken: Int = 0
    var trackedInstances: TokenMap? = null
}
