/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a step of ReactiveBleClient.
 */
package views;

import callbacks.ActionCallback;

public interface CartSummaryView extends ActionCallback {
}
