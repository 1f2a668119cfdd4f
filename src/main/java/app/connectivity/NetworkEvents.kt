/*
 * Streams the connection's type to the Flutter side: DispatchRunnable kind 15 reads the active
 * network of the source's connectivity service and sends its types to the event sink.
 */
package app.connectivity

import io.flutter.plugin.common.EventChannel

class NetworkEvents(val source: Source, val eventSink: EventChannel.EventSink) {
    class Source(val service: Any?)
}
