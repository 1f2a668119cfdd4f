/*
 * A player's outer side: its handle to the player's analytics.
 */
package engine

class PlayerShell(val handle: Handle) {
    class Handle(val analytics: app.core.state.EventCollector)
}
