/*
 * How the document lies in the camera frame: upright, or on its side (the detector's crop is then
 * turned back by 90 degrees).
 */
package app.detection

enum class DeviceOrientation {
    PORTRAIT,
    LANDSCAPE
}
