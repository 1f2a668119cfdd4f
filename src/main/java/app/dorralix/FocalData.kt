/*
 * Holds optional x, y and z floats defaulting to 50, 50 and 1.
 */
package app.dorralix

data class FocalData(
    val x: Float? = 50f,
    val y: Float? = 50f,
    val z: Float? = 1f
)
