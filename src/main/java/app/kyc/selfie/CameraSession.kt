/*
 * What the selfie information screen does next, as SelfieViewModel's selfie type and navigation
 * stream carry it: the manual camera (CameraReady, selfie type -1) or the guided pose capture
 * (CameraWaiting), an error when the device has no front camera, and ActionCallback, the
 * nothing-to-do value the stream is reset to.
 */
package app.kyc.selfie

sealed class CameraSession

object CameraReady : CameraSession()

object CameraWaiting : CameraSession()

object NoFrontCameraState : CameraSession()

object ActionCallback : CameraSession()
