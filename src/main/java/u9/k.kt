/*
 * Told when an event a dispatcher queued has been dispatched.
 */
package u9

interface k {
    fun onEventDispatched(event: Any?)
}
