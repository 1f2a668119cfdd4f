/*
 * The guide animation played for a pose step; each is named after the direction it shows.
 */
package app.profile.pose

enum class PoseAnimation {
    LEFT,
    RIGHT,
    UP,
    DOWN
}
