/*
 * Hands a renderer's events to its listener on the listener's handler (none: events are dropped).
 */
package app.capture

import android.os.Handler
import playback.ListenerAdapter

class EventDispatcher(val handler: Handler?, val listener: ListenerAdapter)
