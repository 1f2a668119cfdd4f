/*
 * Holds the method channel to the Flutter side, once there is one.
 */
package app.bridge

import io.flutter.plugin.common.MethodChannel

class ChannelHolder(var channel: MethodChannel?)
