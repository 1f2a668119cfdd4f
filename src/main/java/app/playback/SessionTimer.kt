/*
 * Counts a player session's time; after five minutes DispatchRunnable kind 20 dismisses the
 * player's callback and restarts the count.
 */
package app.playback

class SessionTimer(val player: Player) {
    var elapsedMillis = 0L

    class Player(var callback: Any?)
}
