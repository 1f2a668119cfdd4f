/*
 * Counts the hosts that use the cached Flutter engine; MainActivity evicts the engine from the
 * cache once the count falls to zero.
 */
package app.helpers

object EngineRefCounter {
    var count = 0
}
