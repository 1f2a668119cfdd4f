/*
 * A job run later.
 */
package jobs

fun interface DeferredJob {
    fun execute()
}
