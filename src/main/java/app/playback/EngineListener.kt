/*
 * A listener on the player engine, whose statistics take its events.
 */
package app.playback

class EngineListener(val engine: Engine) {
    class Engine(val stats: app.core.state.EventCollector)
}
