/*
 * The states a camera device goes through, from first use to release.
 */
package app.camera

enum class CameraState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, RELEASING, REOPENING_QUIRK, REOPENING, OPENED, CONFIGURED, RELEASED }
