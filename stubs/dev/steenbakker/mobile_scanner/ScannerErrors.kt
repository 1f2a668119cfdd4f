/*
 * Stand-ins for the mobile scanner Flutter plugin's start errors (the plugin is not served): the
 * scanner already running, the camera failing to open, and no camera on the device.
 */
package dev.steenbakker.mobile_scanner

class AlreadyStarted : Exception()

class CameraError : Exception()

class NoCamera : Exception()
