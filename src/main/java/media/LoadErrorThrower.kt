/*
 * Rethrows a load error that has stopped loading, if any.
 */
package media

interface LoadErrorThrower {
    fun maybeThrowError()
}
