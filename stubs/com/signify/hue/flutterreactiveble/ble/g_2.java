/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a connection step of DeviceConnector.
 */
package com.signify.hue.flutterreactiveble.ble;

import callbacks.ActionCallback;

public interface g_2 extends ActionCallback {
}
