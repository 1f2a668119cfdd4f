/*
 * Holds optional focalX, focalY and focalZ floats defaulting to 50, 50 and 1.
 */
package app.dorralix

data class FocalData(
    val focalX: Float? = 50f,
    val focalY: Float? = 50f,
    val focalZ: Float? = 1f
)
