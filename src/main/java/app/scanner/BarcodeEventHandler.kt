/*
 * The scanner's barcode event stream to the Flutter side: keeps the sink the Flutter side's
 * "listen" hands over, and drops it on "cancel", so events go out only while someone listens.
 */
package app.scanner

import io.flutter.plugin.common.EventChannel

class BarcodeEventHandler : EventChannel.StreamHandler {
    var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
