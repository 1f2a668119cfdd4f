/*
 * A listener that hands the player's events on to its delegate.
 */
package listeners

class PlayerListenerProxy(val delegate: Any)
