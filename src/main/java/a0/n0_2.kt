/*
 * The code's name for CameraX's SurfaceRequest (a camera's request for a surface to draw into).
 */
package a0

typealias n0_2 = androidx.camera.core.SurfaceRequest
