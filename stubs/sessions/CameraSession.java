/*
 * Stand-in for a lambda type of the reactive BLE Flutter plugin (outside code): the status step of BleStatusHandler (client state to status).
 */
package sessions;

import callbacks.ActionCallback;

public interface CameraSession extends ActionCallback {
}
