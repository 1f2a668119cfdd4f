/*
 * Whether a feed group's player controls are on screen.
 */
package app.zentabex

enum class ControlsMode { SHOW, HIDE }
