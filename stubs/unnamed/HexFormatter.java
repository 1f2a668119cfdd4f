/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): a step of ReactiveBleClient that formats scan results.
 */
package unnamed;

import callbacks.ActionCallback;

public interface HexFormatter extends ActionCallback {
}
