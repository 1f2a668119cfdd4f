/*
 * Turns a device orientation into the form the Flutter side's DeviceOrientation enum is sent in
 * (for example "PORTRAIT_UP").
 */
package app.scannerutil

import io.flutter.embedding.engine.systemchannels.PlatformChannel

object OrientationSerializer {
    fun serialize(orientation: PlatformChannel.DeviceOrientation): String = orientation.name
}
