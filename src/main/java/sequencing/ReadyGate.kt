/*
 * Whether something is ready yet.
 */
package sequencing

class ReadyGate {
    @Volatile
    var isReady = false
}
