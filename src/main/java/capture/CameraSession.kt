/*
 * A capture request in progress, known by its id.
 */
package capture

class CameraSession(val requestId: Int)
