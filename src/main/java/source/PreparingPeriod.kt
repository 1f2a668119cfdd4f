/*
 * A media period being prepared: the listener told when it is ready, and whether it was released.
 */
package source

class PreparingPeriod(val listener: Any) {
    var released = false
}
