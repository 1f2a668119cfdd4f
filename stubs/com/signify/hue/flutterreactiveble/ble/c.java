/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a connection step of DeviceConnector (the link to its result).
 */
package com.signify.hue.flutterreactiveble.ble;

import callbacks.ActionCallback;

public interface c extends ActionCallback {
}
