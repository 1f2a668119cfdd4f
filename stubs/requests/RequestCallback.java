/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a step of ReactiveBleClient.
 */
package requests;

import callbacks.ActionCallback;

public interface RequestCallback extends ActionCallback {
}
