/*
 * Whether a mode is on.
 */
package app.tasks3

class ModeGate {
    @Volatile
    var enabled = false
}
