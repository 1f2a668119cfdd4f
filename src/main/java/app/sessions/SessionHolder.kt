/*
 * An open session and its controller; DispatchRunnable kind 9 starts closing the controller once.
 */
package app.sessions

class SessionHolder(val controller: Controller) {
    class Controller(val owner: Any) {
        var closed = false
        var closing = false
    }
}
