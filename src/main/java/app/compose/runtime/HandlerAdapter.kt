/*
 * A step posted to the UI thread for a task that ran elsewhere (kind 12: the automatic document
 * capture's start task; the screen, by then given its document version, shows its guide
 * animation).
 */
package app.compose.runtime

import app.camera.OverlayUpdateTask

class HandlerAdapter(val task: Any, val kind: Int) : Runnable {
    override fun run() {
        (task as OverlayUpdateTask).owner.updateAnimation()
    }
}
