/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a connection step of DeviceConnector (a result to its update).
 */
package com.signify.hue.flutterreactiveble.ble;

import callbacks.ActionCallback;

public interface a_2 extends ActionCallback {
}
