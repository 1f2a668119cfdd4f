/*
 * A scheduled attempt to open a camera again; cancelled attempts do nothing.
 */
package app.camera

class CameraRetry(val holder: Any) {
    @Volatile
    var cancelled = false
}
