/*
 * A renderer's event callback: it reports to the player that owns it (owner, also its listener).
 */
package app.capture

class ReplyCallback(val owner: PlayerHost) {
    val listener: PlayerHost
        get() = owner

    /** The player side the callback reports to: its analytics and the input format it last saw. */
    class PlayerHost(val player: Player)

    class Player(val collector: app.core.state.EventCollector) {
        var format: androidx.media3.common.Format? = null

        val analytics: app.core.state.EventCollector
            get() = collector
    }
}
