/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a step of ReactiveBleClient.
 */
package com.signify.hue.flutterreactiveble.ble;

import callbacks.ActionCallback;

public interface i_2 extends ActionCallback {
}
