/*
 * The components shown on one story page by id; post hands the whole map to an update (for
 * example a time update) on the main thread, under the map's own lock.
 */
package app.story.ui

import android.os.Handler
import android.os.Looper
import app.animation.ComponentItem

class PlayerComponents {
    val components = mutableMapOf<Any, ComponentItem>()
    private val handler = Handler(Looper.getMainLooper())

    fun post(update: (Any?) -> Any?) {
        handler.post { synchronized(components) { update(components) } }
    }
}
