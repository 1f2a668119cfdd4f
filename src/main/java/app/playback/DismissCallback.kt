/*
 * A player's callback that is told whether it has been dismissed.
 */
package app.playback

class DismissCallback {
    var dismissed = false
}
