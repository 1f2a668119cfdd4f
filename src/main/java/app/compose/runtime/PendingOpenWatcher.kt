/*
 * Opens a camera that is waiting to be opened (DispatchRunnable kind 4).
 */
package app.compose.runtime

import app.camera.CameraDeviceController

class PendingOpenWatcher(val camera: CameraDeviceController)
