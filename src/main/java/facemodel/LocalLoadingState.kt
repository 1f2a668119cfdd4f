/*
 * Whether face checks may run, from the device's pitch: AVAILABLE or NOT_AVAILABLE while the phone
 * is held (frames are still checked), UNSUPPORTED when the device lacks the sensors.
 */
package facemodel

data class LocalLoadingState(val status: Availability) {
    enum class Availability { AVAILABLE, NOT_AVAILABLE, UNSUPPORTED }
}
