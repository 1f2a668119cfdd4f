/*
 * Holds a group size and a ratio as one immutable value.
 */
package app.daldelia

data class ViewParams(
    internal val size: GroupSize,
    internal val ratio: Float
) {
    // The scale factor, as BackgroundTask kind 4 names the ratio.
    val factor get() = ratio
}
