/*
 * CameraX's callback of a future's result, under the name the camera code uses.
 */
package e0

typealias c = androidx.camera.core.impl.utils.futures.FutureCallback<Any?>
