/*
 * The scanner's device-orientation event stream to the Flutter side: keeps the sink the Flutter
 * side's "listen" hands over, and drops it on "cancel".
 */
package app.scanner

import io.flutter.plugin.common.EventChannel

class OrientationEventHandler : EventChannel.StreamHandler {
    var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
