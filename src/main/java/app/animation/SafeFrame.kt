/*
 * Holds the safe frame as a (width, height) pair and an (x, y) pair. The getters unpack them, with
 * width as the first element of size.
 */
package app.animation

/**
 * Safe-area size and position for player overlays.
 */
public data class SafeFrame(
    val size: Pair<Float, Float>,
    val position: Pair<Float, Float>
) {
    val height: Float
        get() = size.second
    val width: Float
        get() = size.first
    val positionX: Float
        get() = position.first
    val positionY: Float
        get() = position.second
}
