/*
 * A callback on a camera's session state (CameraX's CameraCaptureCallback).
 */
package androidx.camera.core.impl

typealias j_2 = CameraCaptureCallback
