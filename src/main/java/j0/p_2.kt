/*
 * The code's name for CameraX's SurfaceOutput (an output surface of a surface processor).
 */
package j0

typealias p_2 = androidx.camera.core.SurfaceOutput
