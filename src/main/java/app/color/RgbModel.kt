/*
 * An RGB colour space as ColorSpaceTransform uses it: its white point, its RGB-to-XYZ matrix and
 * the inverse, and the transfer functions to linear light and back. WhitePoint is a white given by
 * its xy chromaticity.
 */
package app.color

import java.util.function.UnaryOperator

class RgbModel(
    val whitePoint: WhitePoint,
    val rgbToXyz: FloatArray,
    val toLinear: UnaryOperator<Double>,
    val toEncoded: UnaryOperator<Double>
) {
    val xyzToRgb = invert(rgbToXyz)
}

data class WhitePoint(val x: Float, val y: Float) {
    fun toXyz() = floatArrayOf(x / y, 1f, (1f - x - y) / y)
}
