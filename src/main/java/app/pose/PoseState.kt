/*
 * What the pose screen knows of pose detection: whether it is available on this device.
 */
package app.pose

enum class PoseAvailability { AVAILABLE, NOT_AVAILABLE, UNSUPPORTED }

data class PoseState(val availability: PoseAvailability)
