/*
 * Whether the long-video controls are on screen (NotHiding) or hidden (NotShowing).
 */
package app.ui.seekbar

enum class HidingState {
    NotHiding,
    NotShowing,
}
