/*
 * Holds a group size and a ratio as one immutable value.
 */
package app.daldelia

data class ViewParams(
    internal val size: GroupSize,
    internal val ratio: Float
) {
    val factor: Float
        get() = ratio
}
