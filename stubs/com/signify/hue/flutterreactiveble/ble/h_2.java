/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a step of ReactiveBleClient on an established connection.
 */
package com.signify.hue.flutterreactiveble.ble;

import callbacks.ActionCallback;

public interface h_2 extends ActionCallback {
}
