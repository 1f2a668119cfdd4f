/*
 * The four head directions a guided selfie asks for.
 */
package app.profile.pose

enum class PoseDirection {
    LEFT,
    RIGHT,
    UP,
    DOWN
}
